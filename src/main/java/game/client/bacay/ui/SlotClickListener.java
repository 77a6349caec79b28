/*
 * Click handler on a face-down slot actor of a BacayCardRow: each click turns the next entry of
 * the row's cards2 list into a card actor, hands its model to the game state and swaps it in for
 * the clicked slot.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.actors.ModelActor;

class SlotClickListener extends ClickListener {

	final BacayCardRow table;
	final Actor card;
	
	SlotClickListener(BacayCardRow table, Actor card) {
		this.table = table;
		this.card = card;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (table.cards2 != null && table.cards2.size() > 0 && table.count < 3) {
			// add new card
			final ModelActor cardActor = table.cardLayer.createActor(table.cards2.get(table.count));
			table.gameState.setModel(cardActor.getModel());
			cardActor.setSize(table.cardWidth2, table.cardHeight2);
			// x adds the row's own x to the slot's x; y sits 12 below the row's y.
			cardActor.setPosition(card.getX() + table.getX(), table.getY() - 12);
			card.remove();
			table.addActor(cardActor);
			// count both indexes cards2 and caps reveals at three; once it reaches 3 further
			// clicks do nothing.
			table.count++;
		}	
	}

}
