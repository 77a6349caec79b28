/*
 * Sets the lobby screen's paused flag, opens the deposit dialog on the table stage and then plays
 * the popup sound, in that order.
 */
package game.client.table2;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class JoinTableRunnable implements Runnable {
	final MauBinhTableScreen screen;

	JoinTableRunnable(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void run() {
		this.screen.context.get(LobbyScreen.class).paused = true;
		this.screen.context.get(DepositController.class).show(this.screen.stage);
		SoundPlayer.getInstance().playPopupScreenSound();
	}
}
