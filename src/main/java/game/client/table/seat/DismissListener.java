/*
 * On a click, hides the seat's action buttons and shows the action controller on the seat's stage,
 * passing the seat along; the buttons stay hidden until a later hook makes actionTable visible
 * again.
 */
package game.client.table.seat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.ui.chip.ActionController;

class DismissListener extends ClickListener {
    final ButtonSeatView seat;
    final ActionController controller;

    DismissListener(ButtonSeatView seat, ActionController controller) {
        this.seat = seat;
        this.controller = controller;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        seat.actionTable.setVisible(false);
        controller.show(seat.getStage(), seat);
    }

}
