/*
 * Sends the ready command through the seat's table controller when the split button is clicked.
 */
package game.client.table.seat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SplitListener extends ClickListener {
    final ButtonSeatView seat;


    SplitListener(ButtonSeatView seat) {
        this.seat = seat;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        seat.tableController.sendReady();
    }
}
