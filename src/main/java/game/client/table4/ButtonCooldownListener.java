/*
 * Starts the game from the center button, then locks that button for three seconds. It disables
 * and dims the button, and a delayed ButtonReenableTask restores it.
 */
package game.client.table4;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonCooldownListener extends ClickListener {

    final TableScreen screen;

    ButtonCooldownListener(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Returning here keeps clicks during the cooldown from sending another start request.
        if (this.screen.centerButton.isDisabled()) {
            return;
        }
        this.screen.messenger.startGame();
        this.screen.centerButton.setDisabled(true);
        this.screen.centerButton.addAction(Actions.alpha(0.3f));
        this.screen.centerButton.addAction(Actions.delay(3.0f, Actions.run(new ButtonReenableTask(this))));
    }
}
