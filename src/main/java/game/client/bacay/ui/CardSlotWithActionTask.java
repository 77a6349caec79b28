/*
 * Last step of a CardSlideWithActionTask: puts the parent's card at local (34, -12) and adds it to
 * the parent's row.
 */
package game.client.bacay.ui;

class CardSlotWithActionTask implements Runnable {
	final CardSlideWithActionTask parent;
	
	CardSlotWithActionTask(CardSlideWithActionTask parent) {
		this.parent = parent;	
	}

	@Override
	public void run() {
		parent.card.setPosition(34.0f, -12.0f);
		parent.table.addActor(parent.card);
	}

}
