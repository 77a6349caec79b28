/*
 * Runnable that hides a popup's result badge when run as a delayed action.
 */
package game.client.board.drag;

class HideBadgeAction implements Runnable {
	final ResultPopup popup;

	HideBadgeAction(ResultPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.badge.setVisible(false);
	}
}
