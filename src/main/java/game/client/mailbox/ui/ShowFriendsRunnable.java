/*
 * Opens the MailboxController panel on the lobby stage, then selects its page 3.
 */
package game.client.mailbox.ui;

class ShowFriendsRunnable implements Runnable {
	final LobbyScreen screen;

	ShowFriendsRunnable(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.context.get(MailboxController.class).show(screen.stage);
		screen.context.get(MailboxController.class).setPage(3);
	}
}
