/*
 * Parses an atlas file through libGDX's TextureAtlasData and wraps each parsed page in an
 * AtlasPage, keeping the parsed data for CardAtlas. Pages are wrapped once in the constructor, so
 * the list follows the data's pages in the same order.
 */
package game.client.texture.gdx.assets.atlas.model;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.utils.Array;

/**
 * The parsed text of an atlas file (libGDX's atlas format): its pages, which the loader fills with
 * textures, and its regions, which CardAtlas builds from them.
 */
public class AtlasBuilder {
    final TextureAtlasData data;
    private final Array<AtlasPage> pages = new Array<AtlasPage>();

    /**
     * Page image files are resolved against imagesDir. The loader's own flag is not used here: the
     * atlas text is read as it is.
     */
    public AtlasBuilder(FileHandle packFile, FileHandle imagesDir, boolean flip, boolean loaderFlag) {
        // flip is passed through to libGDX, which flips the region coordinates vertically when it
        // is true.
        this.data = new TextureAtlasData(packFile, imagesDir, flip);
        for (Page page : this.data.getPages()) {
            this.pages.add(new AtlasPage(page));
        }
    }

    public Array<AtlasPage> getPages() {
        return this.pages;
    }
}
