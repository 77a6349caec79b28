/*
 * Last step of PanelAligner's deal: places the third card at x 82, y -12 inside the panel, then
 * has the panel rebuild its row.
 */
package game.client.ui.chip;

class CardArriveRunnable implements Runnable {
	final CardSlideRunnable parent;

	CardArriveRunnable(CardSlideRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.card.setPosition(82.0F, -12.0F);
		parent.owner.addActor(parent.card);
		parent.owner.arrangePending();
	}
}
