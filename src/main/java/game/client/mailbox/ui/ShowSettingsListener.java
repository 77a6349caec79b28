/*
 * Plays the popup sound and shows the screen's tabBar on the lobby stage. Other listeners in this
 * package call tabBar.hide before opening their own panels.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class ShowSettingsListener extends ClickListener {
	final LobbyScreen screen;

	ShowSettingsListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.getInstance().playPopupScreenSound();
		screen.tabBar.show(screen.stage);
	}
}
