/*
 * Places the second dealt card inside the panel at x 34, y -12, the middle slot of the row.
 */
package game.client.ui.chip;

class CardChainArriveRunnable implements Runnable {
	final CardSlideChainRunnable parent;

	CardChainArriveRunnable(CardSlideChainRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.card.setPosition(34.0F, -12.0F);
		parent.owner.addActor(parent.card);
	}
}
