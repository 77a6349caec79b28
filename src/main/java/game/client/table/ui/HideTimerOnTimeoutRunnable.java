/*
 * Runnable that hides the popup of the HandView it was given whenever it runs.
 */
package game.client.table.ui;

class HideTimerOnTimeoutRunnable implements Runnable  {
	final HandView hand;
	
	HideTimerOnTimeoutRunnable(HandView h){
		this.hand = h;
	}
	@Override
	public void run() {
		// Same effect as HideTimerRunnable; scheduled from onTimeout rather than onAction.
		hand.popup.setVisible(false);
	}
}
