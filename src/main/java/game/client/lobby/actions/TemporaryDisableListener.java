/*
 * Ready-button click handler for the PhomTableScreen. It starts the game through tableConfig, then
 * disables the button and dims it to alpha 0.3. A ReenableButtonTask queued behind a three-second
 * delay restores it.
 */
package game.client.lobby.actions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TemporaryDisableListener extends ClickListener {

    final PhomTableScreen screen;

    TemporaryDisableListener(PhomTableScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Clicks on a disabled button do nothing, so startGame is not sent again during the
        // lockout.
        if (screen.readyButton.isDisabled()) {
            return;
        }
        screen.tableConfig.startGame();
        screen.readyButton.setDisabled(true);
        screen.readyButton.addAction(Actions.alpha(0.3f));
        screen.readyButton.addAction(Actions.delay(3, Actions.run(new ReenableButtonTask(this))));
    }
}
