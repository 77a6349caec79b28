/*
 * Holds the ServiceLocator it was built with, along with the AssetLibrary and ScreenSize looked up
 * from it once in the constructor; it exposes none of them.
 */
package game.client.home.screen;

import game.client.assets.AssetLibrary;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;

public class BetUiResources {
    private final ServiceLocator context;
    private final AssetLibrary skin;
    private final ScreenSize uiFactory;
    

    public BetUiResources(ServiceLocator context) {
        this.context = context;
        this.skin = context.get(AssetLibrary.class);
        this.uiFactory = context.get(ScreenSize.class);
        
    }
}
