/*
 * Delayed action that ends the invite cooldown: it re-enables the table's start button and sets
 * its alpha back from 0.3 to 1.0.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class InviteEnableTask implements Runnable {
    final InviteButtonListener listener;

    InviteEnableTask(InviteButtonListener inviteButtonListener) {
        this.listener = inviteButtonListener;
    }

    public void run() {
        this.listener.table.startButton.setDisabled(false);
        this.listener.table.startButton.addAction(Actions.alpha(1.0f));
    }
}
