package game.client.screen.state;

/**
 * Screen dimensions in pixels.
 */
public interface ScreenSize {
    int getHeight();

    int getWidth();

    float getAspectRatio();
}
