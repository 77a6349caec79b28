/*
 * Publishes a static, mutable array of seven ascending chip amounts from 1000 to 100000. It keeps
 * the ServiceLocator plus the AssetLibrary and ScreenSize fetched from it at construction.
 */
package game.client.home.screen;

import game.client.assets.AssetLibrary;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;

public class ChipAmountsHolder {
    public static int[] AMOUNTS = {1000, 2000, 5000, 10000, 20000, 50000, 100000};
    private final ServiceLocator context;
    private final AssetLibrary skin;
    private final ScreenSize uiFactory;
    

    public ChipAmountsHolder(ServiceLocator context) {
        this.context = context;
        this.skin = context.get(AssetLibrary.class);
        this.uiFactory = context.get(ScreenSize.class);
        
    }
}
