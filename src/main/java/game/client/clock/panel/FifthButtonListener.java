/*
 * Click handler that asks the controller to sell odd and then empties the bet row, so all three
 * bet buttons vanish after one choice.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FifthButtonListener extends ClickListener {
    final ClockActionPanel panel;
    FifthButtonListener(ClockActionPanel panel) {
        this.panel = panel;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.sellOdd();
        panel.buttonRow.clear();
    }
}
