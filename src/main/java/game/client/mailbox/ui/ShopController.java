/*
 * Looks up the game actions sender, asset library and screen size from the locator once at
 * construction and holds them. It has no methods besides its constructor.
 */
package game.client.mailbox.ui;

import game.client.assets.AssetLibrary;
import game.client.screen.state.ScreenSize;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocator;

public class ShopController {
    private final ServiceLocator context;
    private final GameActions gameActions;
    private final AssetLibrary config;
    private final ScreenSize screenSize;
    public ShopController(ServiceLocator context) {
        this.context = context;
        gameActions = context.get(GameActions.class);
        config = context.get(AssetLibrary.class);
        screenSize = context.get(ScreenSize.class);
    }

}
