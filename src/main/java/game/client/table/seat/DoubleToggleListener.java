/*
 * On a click on the seat's model, always shows the presenter on the seat's stage; a highlighted
 * model is then deselected, and otherwise the presenter is told about the model's player.
 */
package game.client.table.seat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DoubleToggleListener extends ClickListener {
    final ButtonSeatView seat;

    DoubleToggleListener(ButtonSeatView seat) {
        this.seat = seat;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (seat.model.isHighlighted()) {
            seat.presenter.show(seat.getStage());
            seat.model.setSelected(false);
        } else {
            seat.presenter.show(seat.getStage());
            seat.presenter.onChanged(seat.model.getPlayer());
        }
    }
}
