/*
 * Resolves its assets, screen size, registry and the registry's GameState from the locator at
 * construction, then stores each PlayerState it is notified of. The private dialog field is not
 * assigned anywhere in this class, so the null check in onReset always finds null.
 */
package game.client.mailbox.ui;

import game.client.assets.AssetLibrary;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.session.PlayerState;

public class ItemInfoController implements ServiceListener<PlayerState> {
    private final ServiceLocator context;
    private final AssetLibrary config;
    private final ScreenSize screenSize;
    private PlayerState playerState;
    private PlaceholderDialog dialog;
    private ServiceRegistry services;
    private GameState gameState;

    /**
     * GameState is read once from the registry here, so a GameState registered later does not
     * reach this object.
     */
    public ItemInfoController(ServiceLocator context) {
        this.context = context;
        config = context.get(AssetLibrary.class);
        screenSize = context.get(ScreenSize.class);
        services = context.get(ServiceRegistry.class);
        gameState = services.find(GameState.class);
    }

    @Override
    public void onChanged(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public void onReset() {
        if (dialog != null) {

        }
    }

}
