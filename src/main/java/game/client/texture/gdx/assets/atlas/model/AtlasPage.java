/*
 * Copies a parsed libGDX page's file, format, mipmap and filter settings into final fields and
 * keeps the page itself. texture stays null until it is set from outside; CardAtlas then copies it
 * back into the page before building the atlas.
 */
package game.client.texture.gdx.assets.atlas.model;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;

/**
 * One page of a parsed atlas file: its image file and texture settings, and the texture that the
 * loader attaches once it has been loaded.
 */
public class AtlasPage {
    final Page page;
    public final FileHandle file;
    public Texture texture;
    public final Format format;
    public final boolean genMipMaps;
    public final TextureFilter minFilter;
    public final TextureFilter magFilter;

    AtlasPage(Page page) {
        this.page = page;
        this.file = page.textureFile;
        this.format = page.format;
        this.genMipMaps = page.useMipMaps;
        this.minFilter = page.minFilter;
        this.magFilter = page.magFilter;
    }
}
