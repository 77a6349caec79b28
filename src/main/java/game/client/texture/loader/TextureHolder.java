/*
 * Mutable holder for the path, the prepared data and the target texture, carried from loadPixmap
 * to createTexture.
 */
package game.client.texture.loader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class TextureHolder {
    String path;
    TextureData textureData;
    Texture texture;
}
