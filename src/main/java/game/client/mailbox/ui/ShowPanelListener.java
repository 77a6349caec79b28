/*
 * Plays the popup sound, shows the screen's tableState panel on the lobby stage, then selects its
 * page 1.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class ShowPanelListener extends ClickListener {
	final LobbyScreen screen;

	ShowPanelListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.getInstance().playPopupScreenSound();
		screen.tableState.show(screen.stage);
		screen.tableState.setPage(1);
	}
}
