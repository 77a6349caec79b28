package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseMenuListener extends ClickListener {
	final LobbyScreen screen;

	CloseMenuListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Asks whether to leave the lobby for the login screen.
		screen.resume();
	}
}
