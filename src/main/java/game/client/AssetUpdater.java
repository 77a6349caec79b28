/*
 * Reports readiness by stepping the owning game's AssetManager, true once every queued asset has
 * finished loading.
 */
package game.client;

import game.client.loading.Readiness;

class AssetUpdater implements Readiness
{
    
    final MainGame owner;
    
    AssetUpdater( final MainGame owner )
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public boolean isReady()
    {
        return this.owner.assets.update();
    }
    
}
