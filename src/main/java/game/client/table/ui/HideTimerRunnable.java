/*
 * Hides the hand view's popup; HandView.onAction schedules it two seconds later.
 */
package game.client.table.ui;

class HideTimerRunnable implements Runnable{
	final HandView hand;
	HideTimerRunnable(HandView h){
		this.hand = h;
	}
	@Override
	public void run() {
		hand.popup.setVisible(false);
	}
}
