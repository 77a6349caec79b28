/*
 * Third link in dealThree's chain: slides the card to the row's position in 0.2 seconds, then runs
 * RowPlaceTask to settle the row's thirdCard.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class RowSlideTask implements Runnable {
	final CardRowGroup row;
	final Actor card;
	
	RowSlideTask(CardRowGroup row, Actor card) {
		this.row = row;
		this.card = card;
	}

	@Override
	public void run() {
		card.addAction(Actions.sequence(Actions.moveTo(row.getX(), row.getY(), 0.2f), Actions.run(new RowPlaceTask(this))));
	}

}
