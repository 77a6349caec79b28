/*
 * On a click of the surrender button, sends continue through the table controller and empties the
 * seat's action table.
 */
package game.client.table.seat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class InsuranceListener extends ClickListener {
    final ButtonSeatView seat;

    InsuranceListener(ButtonSeatView seat) {
        this.seat = seat;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        seat.tableController.sendContinue();
        seat.actionTable.clear();
    }
}
