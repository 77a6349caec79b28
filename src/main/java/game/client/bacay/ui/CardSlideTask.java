/*
 * Runnable that slides a card to the card row's position over 0.2 seconds, then runs a
 * CardSlotTask that parks it at local (82, -12) inside the row.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class CardSlideTask implements Runnable {
	final BacayCardRow table;
	final Actor card;
	
	CardSlideTask(BacayCardRow table, Actor card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public void run() {
		card.addAction(Actions.sequence(Actions.moveTo(table.getX(), table.getY(), 0.2F), Actions.run(new CardSlotTask(this))));
	}

}
