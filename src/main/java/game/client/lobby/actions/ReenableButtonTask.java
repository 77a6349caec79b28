/*
 * TemporaryDisableListener schedules this Runnable to run after its three-second delay; it enables
 * the table screen's ready button again and restores full opacity.
 */
package game.client.lobby.actions;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ReenableButtonTask implements Runnable {

    final TemporaryDisableListener parent;

    ReenableButtonTask(TemporaryDisableListener temporaryDisableListener) {
        super();
        this.parent = temporaryDisableListener;
    }

    @Override
    public void run() {
        this.parent.screen.readyButton.setDisabled(false);
        this.parent.screen.readyButton.addAction(Actions.alpha(1));
    }
}
