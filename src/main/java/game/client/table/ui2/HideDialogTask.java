/*
 * Runnable that, when run, hides the indicator of the given HandPanel.
 */
package game.client.table.ui2;

class HideDialogTask implements Runnable {
	
	final HandPanel table;
	
	HideDialogTask(HandPanel table) {
		this.table = table;
	}

	@Override
	public void run() {
		table.indicator.setVisible(false);
	}
}
