/*
 * Frees the texture behind an Image, then clears the image's drawable so it no longer refers to
 * the disposed texture.
 */
package game.client.textures;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TextureDisposer {

    private static void disposeTexture(Texture texture) {
        texture.dispose();
        if (texture.getTextureData() != null) {
            texture.getTextureData().disposePixmap();
        }
    }

    public static void disposeImage(Image image) {
        if(image == null) return;
        if(image.getDrawable() == null) return;
        // Any drawable other than TextureRegionDrawable fails this cast. The whole texture is
        // disposed, which also affects every other region that shares it.
        Texture texture = ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
        if (texture != null) {
            disposeTexture(texture);
        }
        image.setDrawable(null);
    }
}
