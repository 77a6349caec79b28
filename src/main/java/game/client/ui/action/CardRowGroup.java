/*
 * Row of 56 by 68 card actors stacked in rank order and slid into place together.
 */
package game.client.ui.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.cards.Card;
import game.client.phom.CardSorter;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRowGroup extends Group {
	private final int count;

	public CardRowGroup(int count) {
		this.count = count;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Calling toBack in CardSorter.byRank order leaves the last-sorted card first among the
	 * children, so sorted cards 2, 5, 9 end up ordered 9, 5, 2. Actors whose models are equal map
	 * keys share one entry, and only the last of them is reordered.
	 */
	public void addCards(ModelActor... actors) {
		Map<Card, ModelActor> map = new HashMap<Card, ModelActor>();
		for (ModelActor actor : actors) {
			actor.setSize(56, 68);
			addActor(actor);
			map.put(actor.getModel(), actor);
		}

		List<Card> list = new ArrayList<Card>(map.keySet());
		Collections.sort(list, CardSorter.byRank);

		ModelActor temp;
		for (Card c : list) {
			temp = map.get(c);
			if (temp != null) {
				temp.toBack();
			}
		}
		setWidth(getRowWidth());
	}
	
	/**
	 * Moves children in child order, so with a positive step the last card in sort order goes
	 * leftmost.
	 */
	public void moveCards(float startX, float y, float step) {
		float x = startX;
		for (Actor actor : getChildren()) {
			actor.addAction(Actions.moveTo(x, y, 0.3f));
			x += step;
		}
	}

	/**
	 * One child gives 44; each extra child adds CardArranger.moveDuration.
	 */
	public float getRowWidth() {
		return (getChildren().size - 1) * CardArranger.moveDuration + 44;
	}
}
