/*
 * Restores the start button on the listener's screen by enabling it again and fading it back to
 * full opacity.
 */
package game.client.table2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ReenableButtonRunnable implements Runnable {
	final ReadyClickListener listener;

	ReenableButtonRunnable(ReadyClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.screen.startButton.setDisabled(false);
		this.listener.screen.startButton.addAction(Actions.alpha(1.0F));
	}
}
