/*
 * Places InfoPanel's third dealt card inside the panel at x cardHeight (54), y -12, which is the
 * third slot.
 */
package game.client.ui.chip;

class RowCardPlaceRunnable implements Runnable {
	final RowSlideRunnable parent;

	RowCardPlaceRunnable(RowSlideRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.third.setPosition(parent.owner.cardHeight, -12.0F);
		parent.owner.addActor(parent.owner.third);
	}
}
