/*
 * Undoes the TemporaryDisableListener lockout: re-enables the table's ready button, which it
 * reaches through the listener's owner, and restores the button's alpha from 0.3 to 1.
 */
package game.client.table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ReenableButtonTask
    implements Runnable {

    ReenableButtonTask(TemporaryDisableListener temporarydisablelistener) {
        owner = temporarydisablelistener;
    }

    public void run() {
        owner.owner.readyButton.setDisabled(false);
        owner.owner.readyButton.addAction(Actions.alpha(1.0F));
    }

    final TemporaryDisableListener owner;
}
