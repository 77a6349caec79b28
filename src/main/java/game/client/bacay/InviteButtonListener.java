/*
 * Click handler that reloads the table config and locks the start button for three seconds,
 * dimming it while it is locked.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class InviteButtonListener extends ClickListener {
    final BacayTable table;

    InviteButtonListener(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // While the button is disabled the click is ignored, so a second click within the 3-second
        // window does nothing.
        if (this.table.startButton.isDisabled()) {
            return;
        }
        this.table.tableConfig.reload();
        this.table.startButton.setDisabled(true);
        this.table.startButton.addAction(Actions.alpha(0.3f));
        // After 3.0 seconds InviteEnableTask re-enables the button and restores its opacity.
        this.table.startButton.addAction(Actions.delay(3.0f, Actions.run((Runnable)new InviteEnableTask(this))));
    }
}
