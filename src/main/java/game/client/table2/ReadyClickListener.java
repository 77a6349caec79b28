/*
 * On click, sends a start-game request, then disables and dims the start button for three seconds
 * until ReenableButtonRunnable restores it.
 */
package game.client.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReadyClickListener extends ClickListener {
	final MauBinhTableScreen screen;

	ReadyClickListener(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		// Clicks on a disabled button are ignored, so repeated taps during the delay send only one
		// request.
		if (this.screen.startButton.isDisabled()) {
			return;
		}
		this.screen.gameSender.sendStartGame();
		// Disable and dim the button, re-enable it after three seconds.
		this.screen.startButton.setDisabled(true);
		this.screen.startButton.addAction(Actions.alpha(0.3F));
		this.screen.startButton.addAction(Actions.delay(3.0F, Actions.run(new ReenableButtonRunnable(this))));
	}
}
