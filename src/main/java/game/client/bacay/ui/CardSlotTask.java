/*
 * Last step of a CardSlideTask: puts the parent's card at local (82, -12) and adds it to the
 * parent's row.
 */
package game.client.bacay.ui;

class CardSlotTask implements Runnable {
	final CardSlideTask parent;
	
	CardSlotTask(CardSlideTask parent) {
		this.parent = parent;	
	}

	@Override
	public void run() {
		parent.card.setPosition(82.0f, -12.0f);
		parent.table.addActor(parent.card);
	}

}
