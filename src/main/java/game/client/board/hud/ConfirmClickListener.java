/*
 * When the confirm button is clicked, this queues a BacayButtonBoundClickEvent carrying the
 * panel's slot on that ClockPanel's MessageBuffer, then hides the button.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.bacay.event.BacayButtonBoundClickEvent;

class ConfirmClickListener extends ClickListener {

    final ClockPanel panel;

    ConfirmClickListener(ClockPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // If addMessage throws, the trace is printed and the button stays visible for another
        // click.
        try {
            panel.actionSender.addMessage(new BacayButtonBoundClickEvent(panel.getSlot()));
            panel.confirmButton.setVisible(false);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
