/*
 * Submits the local seat's selected cards, but only when the seat exists and has not yet taken its
 * action.
 */
package game.client.table2;

class CloseTableRunnable implements Runnable {
	final MauBinhTableScreen screen;

	CloseTableRunnable(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void run() {
		if (this.screen.mySeat != null && !this.screen.mySeat.isActionTaken()) {
			this.screen.mySeat.submitSelectedCards();
		}

	}
}
