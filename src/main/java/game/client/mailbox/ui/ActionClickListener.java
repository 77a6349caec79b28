/*
 * The event and click coordinates are ignored; every click calls resume on the screen given to the
 * constructor.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Any click resumes the lobby, as the table's listener of the same name does for its screen.
 */
class ActionClickListener extends ClickListener {
	final LobbyScreen screen;

	ActionClickListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.resume();
	}
}
