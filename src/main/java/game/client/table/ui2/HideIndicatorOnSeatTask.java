/*
 * Runnable that hides a SeatPanel's indicator; onSeatIndex schedules it after a 0.5 delay.
 */
package game.client.table.ui2;

class HideIndicatorOnSeatTask implements Runnable {
	
	final SeatPanel table;
	
	HideIndicatorOnSeatTask(SeatPanel table) {
		this.table = table;
	}

	@Override
	public void run() {
		table.indicator.setVisible(false);
	}
}
