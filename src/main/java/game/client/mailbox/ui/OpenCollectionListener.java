/*
 * Hides the tab bar, makes the screen leave its table, and only then calls refresh on the
 * PlatformService from the screen's context.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.platform.PlatformService;

class OpenCollectionListener extends ClickListener {
	final LobbyScreen screen;

	OpenCollectionListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.tabBar.hide();
		screen.leaveTable();
		screen.context.get(PlatformService.class).refresh();
	}
}
