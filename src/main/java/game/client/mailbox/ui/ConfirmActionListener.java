/*
 * Plays the popup sound and opens the dialog owned by the SettingsDialogController passed in. The
 * same controller instance serves every click.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class ConfirmActionListener extends ClickListener {
	final LobbyScreen screen;
	final SettingsDialogController controller;

	ConfirmActionListener(LobbyScreen screen, SettingsDialogController controller) {
		this.screen = screen;
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.getInstance().playPopupScreenSound();
		controller.show();
	}
}
