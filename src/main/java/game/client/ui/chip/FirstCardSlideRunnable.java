/*
 * Runs once the first dealt card has slid to the panel, and re-parents it into the panel at x -14,
 * y -12, the leftmost slot.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;

class FirstCardSlideRunnable implements Runnable {
	final PanelAligner owner;
	final Actor card;

	FirstCardSlideRunnable(PanelAligner owner, Actor card) {
		this.owner = owner;
		this.card = card;
	}

	@Override
	public void run() {
		card.setPosition(-14.0F, -12.0F);
		owner.addActor(card);
	}
}
