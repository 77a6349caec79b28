/*
 * Settles the row's secondCard, read from the row rather than from the parent task's card, at
 * local (30, -12).
 */
package game.client.bacay.ui;

class RowSlotTask implements Runnable {
	final RowSlideActionTask parent;
	
	RowSlotTask(RowSlideActionTask parent) {
		this.parent = parent;	
	}

	@Override
	public void run() {
		parent.row.secondCard.setPosition(30.0f, -12.0f);
		parent.row.addActor(parent.row.secondCard);
	}

}
