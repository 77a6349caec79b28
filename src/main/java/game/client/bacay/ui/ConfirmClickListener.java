package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sends the slider value, truncated to int, as the bet (or as the side bet offered to the chosen
 * seat), then restores the left table and closes.
 */
class ConfirmClickListener extends ClickListener {

    final BacayBetPanel panel;

    ConfirmClickListener(BacayBetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (panel.seat != null) {
            panel.gameState.invite(panel.seat, (int)panel.slider.getValue());
        } else {
            panel.gameState.sendBet((int)panel.slider.getValue());
        }

        panel.listener. showLeftTable();
        panel.dismiss();
    }
}
