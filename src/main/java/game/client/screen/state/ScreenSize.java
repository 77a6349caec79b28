package game.client.screen.state;

/**
 * Screen dimensions in pixels.
 */
public interface ScreenSize {
    int getHeight();

    int getWidth();

    float getAspectRatio();

    /** The aspect ratio, under the name some table screens read it by. */
    default float getScale() {
        return getAspectRatio();
    }
}
