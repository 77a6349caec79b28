/*
 * Click handler that shows the deposit controller on the table's stage; unlike MarkReadyTask, it
 * leaves the lobby screen's paused flag untouched.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.DepositController;

class ReadyButtonListener extends ClickListener {
    final BacayTable table;

    ReadyButtonListener(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.table.context.get(DepositController.class).show(this.table.stage);
    }
}
