/*
 * Runnable that slides a card to the row's position in 0.2 seconds, has a CardSlotWithActionTask
 * put it at local (34, -12) in the row, and only then runs the given action, so slides can be
 * chained.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

class CardSlideWithActionTask implements Runnable {
	final BacayCardRow table;
	final Actor card;
	final RunnableAction action;
	
	CardSlideWithActionTask(BacayCardRow table, Actor card, RunnableAction action) {
		this.table = table;
		this.card = card;
		this.action = action;
	}

	@Override
	public void run() {
		card.addAction(Actions.sequence(Actions.moveTo(table.getX(), table.getY(), 0.2F), Actions.run(new CardSlotWithActionTask(this)), action));
	}

}
