/*
 * Second link in dealThree's chain: slides the card to the row's position in 0.2 seconds, runs
 * RowSlotTask to settle the row's secondCard at (30, -12), then runs the held action, which starts
 * the third card's slide.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class RowSlideActionTask implements Runnable {
	final CardRowGroup row;
	final Actor card;
	final RunnableAction action;
	
	RowSlideActionTask(CardRowGroup row, Actor card, RunnableAction action) {
		this.row = row;
		this.card = card;
		this.action = action;
	}

	@Override
	public void run() {
		card.addAction(Actions.sequence(Actions.moveTo(row.getX(), row.getY(), 0.2F), Actions.run(new RowSlotTask(this)), action));
	}

}
