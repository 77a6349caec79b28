/*
 * First settle step of dealThree: puts the row's firstCard at local (0, -12) and adds it to the
 * row.
 */
package game.client.bacay.ui;

class RowStartTask implements Runnable {
	final CardRowGroup row;
	
	RowStartTask(CardRowGroup row) {
		this.row = row;	
	}

	@Override
	public void run() {
		row.firstCard.setPosition(0.0f, -12.0f);
		row.addActor(row.firstCard);
	}

}
