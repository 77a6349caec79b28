/*
 * On a click of the double button, sends unready through the table controller and empties the
 * seat's action table.
 */
package game.client.table.seat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SurrenderListener extends ClickListener {
    final ButtonSeatView seat;
    SurrenderListener(ButtonSeatView seat) {
        this.seat = seat;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        seat.tableController.sendUnready();
        seat.actionTable.clear();
    }
}
