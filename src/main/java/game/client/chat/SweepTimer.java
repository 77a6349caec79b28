/*
 * Shows a centered, wrapping text label on a background texture, with a 100 by 100 SweepImage laid
 * over it. startSweep starts the wipe, act advances only the sweep, and reset stops it.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.assets.TaiXiuTextures;
import game.client.screen.state.ScreenSize;

public class SweepTimer extends Table {
    private ScreenSize screen;
    private Label label;
    private SweepImage sweep;

    public SweepTimer(ScreenSize screen, TextureRegion txtNum, BitmapFont font) {
        this.screen = screen;
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        // The overridden setSize reads label, so label must exist before this.setSize runs.
        label = new Label("", style);
        label.setAlignment(Align.center);
        label.setWrap(true);

        this.setBackground(new TextureRegionDrawable(txtNum));

        add(label).expand().fill().center();

        // Added as a plain child actor rather than a cell, so table layout neither moves nor sizes
        // it.
        sweep = new SweepImage(TaiXiuTextures.getInstance().sweepFrames);
        sweep.setSize(100f, 100f);
        this.addActor(sweep);
        this.setSize(100f, 100f);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Keeps the wrapping label as wide as the table.
        this.label.setWidth(width);
    }

    public void startSweep(long timeout) {
        float ratio = this.screen.getHeight() / 480f;
        sweep.start(timeout);
    }

    public void setText(String text) {
        this.label.setText(text);
        this.label.setVisible(true);
        // The sweep was added after the label and would otherwise draw over it.
        this.label.toFront();
    }

    @Override
    public void act(float delta) {
        sweep.act(delta);
    }

    @Override
    public void reset() {
        // Overrides Table's reset, so calling it only stops the sweep and leaves the cells and
        // background as they are.
        sweep.stop();
    }
}
