/*
 * Third step of PanelAligner's deal: slides the last card over 0.2 s to the panel's x and y, then
 * hands off to CardArriveRunnable.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class CardSlideRunnable implements Runnable {
	final PanelAligner owner;
	final Actor card;

	CardSlideRunnable(PanelAligner owner, Actor card) {
		this.owner = owner;
		this.card = card;
	}

	@Override
	public void run() {
		card.addAction(Actions.sequence(
			Actions.moveTo(owner.getX(), owner.getY(), 0.2f),
			Actions.run(new CardArriveRunnable(this))
		));
	}
}
