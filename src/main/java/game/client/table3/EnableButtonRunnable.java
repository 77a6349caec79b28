/*
 * Run by DisableButtonListener after its three-second delay, this ends the lockout on the screen's
 * joinButton by enabling it again.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class EnableButtonRunnable implements Runnable {
    final DisableButtonListener listener;

    EnableButtonRunnable(DisableButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.joinButton.setDisabled(false);
        // An alpha action with no duration takes effect at once, undoing the 0.3 fade.
        listener.owner.joinButton.addAction(Actions.alpha(1f));
    }
}
