/*
 * Loads an image from a URL and reports the outcome to an ImageCallback.
 */
package game.client.image;

public interface ImageLoader {
    void load(String url, ImageCallback callback);
}
