/*
 * Plays the popup sound, then shows the screen's messageSender panel on the lobby stage.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class HideScreenListener extends ClickListener {
	final LobbyScreen screen;

	HideScreenListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.getInstance().playPopupScreenSound();
		screen.messageSender.show(screen.stage);
	}
}
