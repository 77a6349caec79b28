/*
 * RoomDisableListener schedules this Runnable after its three-second delay; it re-enables the
 * SamScreen's ready button and returns its alpha to 1.
 */
package game.client.room;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class RoomReenableTask implements Runnable {

    final RoomDisableListener parent;

    RoomReenableTask(RoomDisableListener temporaryDisableListener) {
        super();
        this.parent = temporaryDisableListener;
    }

    @Override
    public void run() {
        this.parent.screen.readyButton.setDisabled(false);
        this.parent.screen.readyButton.addAction(Actions.alpha(1));
    }
}
