/*
 * Adds nothing to AtlasRegion; it is the element type of CardAtlas's region list and of its
 * lookups.
 */
package game.client.texture.gdx.assets.atlas.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The region type CardAtlas hands out; callers hold it as CardRegion or as AtlasRegion.
 */
public class CardRegion extends AtlasRegion {

    public CardRegion(TextureAtlas.AtlasRegion region) {
        super(region);
    }
}
