/*
 * Plays the popup sound and shows the screen's messenger panel on the lobby stage.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class ShowVipListener extends ClickListener {
	final LobbyScreen screen;

	ShowVipListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.getInstance().playPopupScreenSound();
		screen.messenger.show(screen.stage);
	}
}
