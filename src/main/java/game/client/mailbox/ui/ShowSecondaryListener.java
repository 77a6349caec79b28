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
		// The menu's notification badge is cleared while the userSession panel opens on page 1.
		screen.tabBar.setBadgeCount(0);
		screen.userSession.onPageSelected(1);
	}
}
