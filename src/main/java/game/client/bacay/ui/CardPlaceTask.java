/*
 * Runnable that, when run, puts a card at the fixed local offset (-14, -12) and adds it as a child
 * of the given card row.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

class CardPlaceTask implements Runnable {
	final BacayCardRow table;
	final Actor card;
	
	CardPlaceTask(BacayCardRow table, Actor card) {
		this.table = table;
		this.card = card;	
	}

	@Override
	public void run() {
		card.setPosition(-14.0f, -12.0f);
		table.addActor(card);
	}

}
