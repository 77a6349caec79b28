/*
 * Subclass that only copies an existing libGDX region through its copy constructor and adds no
 * state of its own.
 */
package game.client.texture.gdx.assets.atlas.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A named region of a CardAtlas page: libGDX's atlas region (name, index, splits) under the name
 * its callers use.
 */
public class AtlasRegion extends TextureAtlas.AtlasRegion {

    public AtlasRegion(TextureAtlas.AtlasRegion region) {
        super(region);
    }
}
