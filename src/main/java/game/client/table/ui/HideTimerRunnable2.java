package game.client.table.ui;

class HideTimerRunnable2 implements Runnable  {
	final HandView hand;
	
	HideTimerRunnable2(HandView h){
		this.hand = h;
	}
	@Override
	public void run() {
		// Same effect as HideTimerRunnable; scheduled from onTimeout rather than onAction.
		hand.popup.setVisible(false);
	}
}
