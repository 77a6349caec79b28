/*
 * Plays the popup sound, shows the RewardPanelManager on the lobby stage and then selects page 2.
 * ShowMailRunnable does the same steps without the sound.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;

class ShowInventoryListener extends ClickListener {
	final LobbyScreen screen;

	ShowInventoryListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.getInstance().playPopupScreenSound();
		screen.context.get(RewardPanelManager.class).show(screen.stage);
		screen.context.get(RewardPanelManager.class).onPageSelected(2);
	}
}
