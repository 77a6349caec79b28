package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class ShowSecondaryListener extends ClickListener {
	final LobbyScreen screen;

	ShowSecondaryListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The tab bar is hidden first so that both panels are never open at once.
		screen.tabBar.hide();
		SoundPlayer.getInstance().playPopupScreenSound();
		screen.userSession.show(screen.stage);
		// The tab bar is set back to page 0 while the userSession panel opens on page 1.
		screen.tabBar.setPage(0);
		screen.userSession.setPage(1);
	}
}
