package game.client.table.ui2;

/**
 * Hides the seat's indicator; scheduled by scheduleHideResult.
 */
class HideIndicatorLaterTask implements Runnable {
	
	final SeatPanel table;
	
	HideIndicatorLaterTask(SeatPanel table) {
		this.table = table;
	}

	@Override
	public void run() {
		table.indicator.setVisible(false);
	}
}
