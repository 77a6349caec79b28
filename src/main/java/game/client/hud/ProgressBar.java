/*
 * Horizontal bar that draws a fill image over a back image, with the fill's width following a
 * clamped progress value.
 */
package game.client.hud;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ProgressBar extends Group {
    private Image backImage;
    private Image fillImage;

    /**
     * The fill drawable's minimum width, the floor the fill is never set below.
     */
    private final float minWidth;

    public ProgressBar(Drawable backTexture, Drawable fillTexture, BitmapFont font) {
        super();
        backImage = new Image(backTexture);
        fillImage = new Image(fillTexture);

        addActor(backImage);
        addActor(fillImage);

        minWidth = fillTexture.getMinWidth();
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        backImage.setWidth(width);
        fillImage.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        // Only the children change; the group's own height is not updated.
        backImage.setHeight(height);
        fillImage.setHeight(height);
    }

    public void setProgress(float progress) {
        // Example: width 200 with minWidth 10 turns 0.03 into 6, below the floor, so the fill is
        // 10; 0.5 gives 100.
        progress = progress > 0 ? Math.min(1f, progress): 0f;

        float fillWidth = backImage.getWidth() * progress;

        if (minWidth < fillWidth) {
            fillImage.setWidth(fillWidth);
            if (progress == 1f) {
                fillImage.setWidth(backImage.getWidth());
            }
            fillImage.layout();
            return;
        }

        fillImage.setWidth(minWidth);
    }
}
