/*
 * Shows the RewardPanelManager on the lobby stage and then selects its page 2, the same as
 * ShowInventoryListener but with no sound.
 */
package game.client.mailbox.ui;

class ShowMailRunnable implements Runnable {
	final LobbyScreen screen;

	ShowMailRunnable(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.context.get(RewardPanelManager.class).show(screen.stage);
		screen.context.get(RewardPanelManager.class).onPageSelected(2);
	}
}
