/*
 * Second step of PanelAligner's deal: slides the second card to the panel's x and y over 0.2 s,
 * puts it in its slot, then runs the action that deals the third card.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class CardSlideChainRunnable implements Runnable {
	final PanelAligner owner;
	final Actor card;
	/**
	 * Runs last in the sequence. PanelAligner passes the slide of the third card here.
	 */
	final RunnableAction finalAction;

	CardSlideChainRunnable(PanelAligner owner, Actor card, RunnableAction finalAction) {
		this.owner = owner;
		this.card = card;
		this.finalAction = finalAction;
	}

	@Override
	public void run() {
		card.addAction(Actions.sequence(
			Actions.moveTo(owner.getX(), owner.getY(), 0.2f),
			Actions.run(new CardChainArriveRunnable(this)),
			finalAction
		));
	}
}
