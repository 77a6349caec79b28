/*
 * Result callback for image loading: a decoded Pixmap on success or the error on failure.
 */
package game.client.image;

import com.badlogic.gdx.graphics.Pixmap;

public interface ImageCallback {
    void onLoaded(Pixmap image);
    void onFailed(Throwable error);
}
