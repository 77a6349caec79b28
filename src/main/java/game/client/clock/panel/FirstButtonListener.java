/*
 * Click handler that sends ready and leaves the action row as is, so the ready button stays shown
 * until something else clears it.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FirstButtonListener extends ClickListener {
    final ClockActionPanel panel;
    FirstButtonListener(ClockActionPanel panel) {
        this.panel = panel;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.sendReady();
    }
}
