/*
 * Builds a libGDX TextureAtlas from an AtlasBuilder's parsed data, then wraps every region it
 * creates in a CardRegion and keeps them in the same order. Lookups are linear scans of that list,
 * and dispose hands disposal to the wrapped atlas.
 */
package game.client.texture.gdx.assets.atlas.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * The loaded atlas: the pages' textures and every region by name and index. Lookups give null for
 * a name or index the atlas does not hold.
 */
public class CardAtlas implements Disposable {
    private final TextureAtlas atlas;
    private final Array<CardRegion> regions = new Array<CardRegion>();

    /**
     * Every page must already hold its texture (AtlasLoader attaches them). The loader's own flag
     * is not used here.
     */
    public CardAtlas(AtlasBuilder builder, boolean loaderFlag) {
        for (AtlasPage page : builder.getPages()) {
            // The textures must be copied into libGDX's pages before new TextureAtlas reads those
            // pages just below.
            page.page.texture = page.texture;
        }
        this.atlas = new TextureAtlas(builder.data);
        for (TextureAtlas.AtlasRegion region : this.atlas.getRegions()) {
            this.regions.add(new CardRegion(region));
        }
    }

    public Array<CardRegion> getRegions() {
        return this.regions;
    }

    /**
     * The first region with this name, whatever its index.
     */
    public CardRegion findRegion(String name) {
        // When several regions share a name, the one earliest in the list wins.
        for (CardRegion region : this.regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    public CardRegion findRegion(String name, int index) {
        for (CardRegion region : this.regions) {
            if (region.name.equals(name) && region.index == index) {
                return region;
            }
        }
        return null;
    }

    /**
     * getRegion is an alias of findRegion and can also return null.
     */
    public CardRegion getRegion(String name) {
        return findRegion(name);
    }

    public CardRegion getRegion(String name, int index) {
        return findRegion(name, index);
    }

    @Override
    public void dispose() {
        this.atlas.dispose();
    }
}
