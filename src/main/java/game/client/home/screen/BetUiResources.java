package game.client.home.screen;

import game.client.assets.AssetLibrary;
import game.client.screen.state.ScreenSize;
import game.client.core.context.ServiceContext;

/**
 * Holds the context, skin and screen size taken from the context; no other behaviour.
 */
public class BetUiResources {
    private final ServiceContext context;
    private final AssetLibrary skin;
    private final ScreenSize uiFactory;
    

    public BetUiResources(ServiceContext context) {
        this.context = context;
        this.skin = context.get(AssetLibrary.class);
        this.uiFactory = context.get(ScreenSize.class);
        
    }
}
