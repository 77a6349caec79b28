/*
 * Last step of dealThree's chain: puts the row's thirdCard at local x = cardHeight (54), y -12,
 * and adds it to the row.
 */
package game.client.bacay.ui;

class RowPlaceTask implements Runnable {
	final RowSlideTask parent;
	
	RowPlaceTask(RowSlideTask parent) {
		this.parent = parent;	
	}

	@Override
	public void run() {
		parent.row.thirdCard.setPosition(parent.row.cardHeight, -12.0f);
		parent.row.addActor(parent.row.thirdCard);
	}

}
