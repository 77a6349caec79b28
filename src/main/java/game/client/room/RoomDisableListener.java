/*
 * SamScreen version of the ready-button lockout. A click starts the game through tableSession,
 * disables the button and dims it, then queues a RoomReenableTask to run three seconds later.
 */
package game.client.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Starts the game and locks the ready button for three seconds.
 */
class RoomDisableListener extends ClickListener {

    final SamScreen screen;

    RoomDisableListener(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // While the button is disabled, clicks return here, so startGame is not repeated during
        // the lockout.
        if (screen.readyButton.isDisabled()) {
            return;
        }
        screen.tableSession.startGame();
        screen.readyButton.setDisabled(true);
        screen.readyButton.addAction(Actions.alpha(0.3f));
        screen.readyButton.addAction(Actions.delay(3, Actions.run(new RoomReenableTask(this))));
    }
}
