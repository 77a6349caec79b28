/*
 * Texture loader that splits loading into a background step and a GL-thread step that share one
 * TextureHolder. loadAsync prepares TextureData in one of three ways: it reuses data given in the
 * parameter, or it decodes the file's bytes with AssetDecoder and the session seed into a Pixmap
 * when the custom decoder is on, or it reads the file through the standard factory. loadSync then
 * turns that data into a Texture and applies the parameter's filters and wrap modes. Because the
 * holder is a single field, each loadAsync must be followed by its own loadSync before the next
 * file starts.
 */
package game.client.texture.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import game.client.config2.ServerConfig;

public class PixmapTextureLoader extends AsynchronousAssetLoader<Texture, TextureParameter> {
    private boolean useCustomDecoder;
    TextureHolder holder;

    public PixmapTextureLoader(FileHandleResolver fileHandleResolver, boolean useCustomDecoder) {
        super(fileHandleResolver);
        // One holder is created here and reused for every file loaded by this instance.
        this.holder = new TextureHolder();
        this.useCustomDecoder = useCustomDecoder;
    }

    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        this.loadPixmap(manager, fileName, file, parameter);
    }

    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        return this.createTexture(manager, fileName, file, parameter);
    }

    public void loadPixmap(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        Format format = null;
        boolean genMipMaps = false;
        this.holder.path = fileName;
        // Prepared data in the parameter takes priority: the file is not read and the parameter's
        // texture, possibly null, is reused.
        if (parameter != null && parameter.textureData != null) {
            this.holder.textureData = parameter.textureData;
            this.holder.texture = parameter.texture;
        } else {
            // The texture is cleared first so a texture left by the previous file is not reloaded
            // when there is no parameter.
            this.holder.texture = null;
            if (parameter != null) {
                format = parameter.format;
                genMipMaps = parameter.genMipMaps;
                this.holder.texture = parameter.texture;
            }

            if (this.useCustomDecoder) {
                // Encoded image files are decoded before the pixmap is built
                byte[] bytes = AssetDecoder.decode(file.readBytes(), ServerConfig.sessionSeed);

                try {
                    // On a decode failure the stack trace is printed and the load fails with an
                    // exception, so no stale texture data is used.
                    Gdx2DPixmap gdxPixmap = new Gdx2DPixmap(bytes, 0, bytes.length, 0);
                    Pixmap pixmap = new Pixmap(gdxPixmap);
                    // The decoded pixmap is wrapped with the requested format and mipmap flag,
                    // which stay null and false when no parameter was given.
                    this.holder.textureData = new FileTextureData(file, pixmap, format, genMipMaps);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GdxRuntimeException("Couldn't load texture: " + fileName, e);
                }
            } else {
                // Standard path: the factory picks the TextureData type from the file itself.
                this.holder.textureData = TextureData.Factory.loadFromFile(file, format, genMipMaps);
            }
        }

        // Preparing here does the pixel loading in the async step, so loadSync is left with only
        // the texture upload.
        if (!this.holder.textureData.isPrepared()) {
            this.holder.textureData.prepare();
        }

    }

    public Texture createTexture(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        if (this.holder == null) {
            return null;
        } else {
            Texture texture = this.holder.texture;
            if (texture != null) {
                // A supplied texture is reloaded in place with the new data, so existing
                // references to it stay valid.
                texture.load(this.holder.textureData);
            } else {
                texture = new Texture(this.holder.textureData);
            }

            // Filters and wrap modes are set only when a parameter is given; otherwise the Texture
            // keeps its defaults.
            if (parameter != null) {
                texture.setFilter(parameter.minFilter, parameter.magFilter);
                texture.setWrap(parameter.wrapU, parameter.wrapV);
            }

            return texture;
        }
    }

    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureParameter parameter) {
        // A null array tells the asset manager that nothing has to be loaded first.
        return null;
    }
}
