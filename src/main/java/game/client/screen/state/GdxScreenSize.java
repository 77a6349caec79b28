/*
 * Reads the current window size from libGDX. The aspect ratio is width divided by height as a
 * float, e.g. 1920/1080 ≈ 1.78.
 */
package game.client.screen.state;

import com.badlogic.gdx.Gdx;

public class GdxScreenSize implements ScreenSize {


    @Override
    public int getHeight() {
        return Gdx.graphics.getHeight();
    }

    @Override
    public int getWidth() {
        return Gdx.graphics.getWidth();
    }

    @Override
    public float getAspectRatio() {
        return (float) getWidth() / getHeight();
    }
}
