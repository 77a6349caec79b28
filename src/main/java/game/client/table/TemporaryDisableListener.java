/*
 * Click listener for the table's ready button that calls the table chat's startGame, then locks
 * the button until a delayed ReenableButtonTask unlocks it.
 */
package game.client.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TemporaryDisableListener
    extends ClickListener {

    TemporaryDisableListener(LiengTableScreen liengtablescreen) {
        super();
        owner = liengtablescreen;
    }

    /**
     * Starts the game, then greys out the ready button for three seconds to block repeat clicks.
     */
    public void clicked(InputEvent inputevent, float f, float f1) {
        // Clicks while the button is disabled return here, so startGame runs at most once per
        // three-second lockout.
        if (owner.readyButton.isDisabled()) {
            return;
        }
        owner.tableChat.startGame();
        owner.readyButton.setDisabled(true);
        owner.readyButton.addAction(Actions.alpha(0.3F));
        // Both actions are queued on the button; after 3 seconds the run action executes
        // ReenableButtonTask.
        owner.readyButton.addAction(Actions.delay(3F, Actions.run(new ReenableButtonTask(this))));
    }

    final LiengTableScreen owner;
}
