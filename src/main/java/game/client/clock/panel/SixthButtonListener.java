/*
 * Click handler that asks the controller to go all in and then empties the bet row, so no second
 * bet can be pressed.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SixthButtonListener extends ClickListener {
    final ClockActionPanel panel;
    SixthButtonListener(ClockActionPanel panel) {
        this.panel = panel;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.allIn();
        panel.buttonRow.clear();
    }
}
