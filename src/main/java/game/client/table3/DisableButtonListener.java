package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Starts the game and disables joinButton for three seconds so a click cannot be repeated.
 */
class DisableButtonListener extends ClickListener {
    final TableScreen owner;

    DisableButtonListener(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.joinButton.isDisabled()) {
            return;
        }
        // Disable joinButton and change alpha
        owner.sessionManager.startGame();
        owner.joinButton.setDisabled(true);
        // Fades joinButton to 30% opacity so the disabled state shows.
        owner.joinButton.addAction(Actions.alpha(0.3f));

        // After 3 seconds, re-enable the joinButton and reset its alpha
        owner.joinButton.addAction(Actions.delay(3f, Actions.run(new EnableButtonRunnable(this))));
    }

}
