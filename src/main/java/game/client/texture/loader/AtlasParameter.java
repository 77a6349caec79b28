/*
 * Load parameter for CardAtlas assets with a flip flag, false by default, which AtlasLoader passes
 * to AtlasBuilder.
 */
package game.client.texture.loader;

import com.badlogic.gdx.assets.AssetLoaderParameters;

import game.client.texture.gdx.assets.atlas.model.CardAtlas;

public class AtlasParameter extends AssetLoaderParameters<CardAtlas>
{
    public boolean flip;
    
    public AtlasParameter() {
        this.flip = false;
    }
}
