/*
 * Slides a card to the panel's x and y over 0.2 s, then lets RowCardPlaceRunnable put the panel's
 * third card in its slot.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class RowSlideRunnable implements Runnable {
	final InfoPanel owner;
	final Actor card;

	RowSlideRunnable(InfoPanel owner, Actor card) {
		this.owner = owner;
		this.card = card;
	}

	@Override
	public void run() {
		card.addAction(Actions.sequence(
			Actions.moveTo(owner.getX(), owner.getY(), 0.2f),
			Actions.run(new RowCardPlaceRunnable(this))
		));
	}
}
