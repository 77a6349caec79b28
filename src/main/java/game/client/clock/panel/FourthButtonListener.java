/*
 * Click handler that asks the controller to sell even and then empties the bet row, so the other
 * bet buttons go too.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FourthButtonListener extends ClickListener {
    final ClockActionPanel panel;
    FourthButtonListener(ClockActionPanel panel) {
        this.panel = panel;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.sellEven();
        panel.buttonRow.clear();
    }
}
