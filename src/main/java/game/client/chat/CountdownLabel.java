/*
 * Shows a yellow "00 : ss" countdown that runs down by frame time and hides itself on reaching
 * zero. While an optional listener is set, it also calls the listener's start and stop during the
 * last ten seconds. start must be called to arm it; act then does the work each frame.
 */
package game.client.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class CountdownLabel extends Table {
    private final Label label;
    Lifecycle listener;
    private float secondsLeft;

    public CountdownLabel(TextureRegion bgr, BitmapFont font) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = Color.YELLOW;
        label = new Label("", style);
        add(this.label);
    }

    public void start(float time) {
        this.setVisible(true);
        // The extra second keeps the shown number at time for the first full second: start(15)
        // shows 15 until one second has passed, then 14.
        this.secondsLeft = 1 + time;
        this.label.setText("00 : " + String.valueOf((int) time));
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Returning null lets taps pass through to whatever lies beneath.
        return null;
    }

    @Override
    public void act(float delta) {
        this.secondsLeft -= delta;
        // Clamping keeps the display at 00 once time runs out, and later frames change nothing.
        if (this.secondsLeft < 0) {
            this.secondsLeft = 0;
            this.setVisible(false);
        }
        // Pads a single digit: 7.8 seconds shows "00 : 07".
        if (this.secondsLeft < 10) {
            this.label.setText("00 : 0" + String.valueOf((int) this.secondsLeft));
        } else {
            this.label.setText("00 : " + String.valueOf((int) this.secondsLeft));
        }

        // during the last ten seconds the listener is toggled every two seconds
        if (listener != null) {
            // Whole seconds above ten, and zero, match no case; a matching case runs again on
            // every frame within that second.
            switch ((int) this.secondsLeft) {
                case 10:
                    listener.start();
                case 9:
                    listener.stop();
                    break;
                case 8:
                case 7:
                    listener.start();
                    break;
                case 6:
                case 5:
                    listener.stop();
                    break;
                case 4:
                case 3:
                    listener.start();
                    break;
                case 2:
                case 1:
                    listener.stop();
                    break;
            }
        }
    }
}
