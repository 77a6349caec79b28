/*
 * Synchronous loader that builds a CardAtlas in two phases. getDependencies parses the atlas file
 * into an AtlasBuilder and returns one Texture descriptor per page, carrying that page's format,
 * mipmap and filter settings. When the manager has loaded those textures, load attaches each
 * texture to its page and wraps the builder in a CardAtlas. The builder field is shared between
 * the two phases, so getDependencies must run before load for the same file.
 */
package game.client.texture.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import game.client.texture.gdx.assets.atlas.model.AtlasBuilder;
import game.client.texture.gdx.assets.atlas.model.AtlasPage;
import game.client.texture.gdx.assets.atlas.model.CardAtlas;

public class AtlasLoader extends SynchronousAssetLoader<CardAtlas, AtlasParameter>
{
    private boolean flip;
    /**
     * Written by collectDescriptors and read by buildAtlas; it holds the pages of the atlas
     * currently being loaded.
     */
    AtlasBuilder builder;
    
    public AtlasLoader(final FileHandleResolver resolver, final boolean flip) {
        super(resolver);
        this.flip = flip;
    }
    
    public CardAtlas buildAtlas(final AssetManager assetManager, final String path, final FileHandle fileHandle, final AtlasParameter atlasParameter) {
        for (final AtlasPage atlasPage : this.builder.getPages()) {
            // Backslashes become forward slashes so the key matches the name the texture
            // descriptor was queued under, for example a\b.png becomes a/b.png.
            atlasPage.texture = assetManager.get(atlasPage.file.path().replaceAll("\\\\", "/"), Texture.class);
        }
        return new CardAtlas(this.builder, this.flip);
    }
    
    @Override
    public Array<AssetDescriptor> getDependencies(final String s, final FileHandle fileHandle, final AtlasParameter atlasParameter) {
        return this.collectDescriptors(s, fileHandle, atlasParameter);
    }
    
    @Override
    public CardAtlas load(final AssetManager assetManager, final String s, final FileHandle fileHandle, final AtlasParameter atlasParameter) {
        return this.buildAtlas(assetManager, s, fileHandle, atlasParameter);
    }
    
    public Array<AssetDescriptor> collectDescriptors(final String s, final FileHandle fileHandle, final AtlasParameter atlasParameter) {
        final FileHandle parent = fileHandle.parent();
        // Without a parameter the per-file flip is false; the loader's own flip is passed in both
        // cases.
        if (atlasParameter != null) {
            this.builder = new AtlasBuilder(fileHandle, parent, atlasParameter.flip, this.flip);
        }
        else {
            this.builder = new AtlasBuilder(fileHandle, parent, false, this.flip);
        }
        final Array<AssetDescriptor> array = new Array<AssetDescriptor>();
        for (final AtlasPage atlasPage : this.builder.getPages()) {
            final TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
            textureParameter.format = atlasPage.format;
            textureParameter.genMipMaps = atlasPage.genMipMaps;
            textureParameter.minFilter = atlasPage.minFilter;
            textureParameter.magFilter = atlasPage.magFilter;
            array.add(new AssetDescriptor<Texture>(atlasPage.file, Texture.class, textureParameter));
        }
        return array;
    }
}
