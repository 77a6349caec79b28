/*
 * Scene2D group that lays out up to three card actors in a row at local x 0, 30 and cardHeight
 * (54), all at y -12. dealThree animates three cards in through a chain of task runnables that
 * read firstCard, secondCard and thirdCard back from this group, so those fields must be set
 * before the chain starts. setCards and addCard place cards at once instead, sharing nextSlot as
 * the next position index and cards as the held hand.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.List;

public class CardRowGroup extends Group {
	protected final Label label;
	protected final Image image;
	/**
	 * Every card this row places is resized to cardWidth × cardHeight, 44 × 54.
	 */
	private int cardWidth;
	int cardHeight;
	private float offsetX, offsetY;
	
	/**
	 * Set by dealThree and read back by RowStartTask, RowSlotTask and RowPlaceTask; addCard
	 * removes the one sitting in the slot it fills.
	 */
	Actor firstCard;
	Actor secondCard;
	Actor thirdCard;
	
	protected final float moveDuration = 0.2f;
	/**
	 * Next position for setCards and addCard: 0 gives x 0, 1 gives x 30, anything higher gives x
	 * cardHeight; reset to 0 by setCards and clearCards.
	 */
	int nextSlot = 0;
	
	/**
	 * Hand kept across setCards and addCard calls; clearCards empties it, a bare clear() does not.
	 */
	List<ModelActor> cards = new ArrayList<ModelActor>();

	public CardRowGroup(LabelStyle labelStyle, Drawable drawable
	) {
		label = new Label("", labelStyle);
		image = new Image(drawable);
		cardWidth = 44;
		cardHeight = 54;
	}
	
	public void placeCard(Actor card) {
		// Every child is removed first, so the row shows only this card, which then slides to the
		// row's position plus the setOffset offset.
		clear();
		card.setSize(cardWidth, cardHeight);
		addActor(card);
		card.addAction(Actions.sequence(Actions.moveTo(getX() + offsetX, getY() + offsetY, 0.2F)));
	}
	
	public void setOffset(float x, float y) {
		offsetX = x;
		offsetY = y;
	}
	
	public void dealThree(Actor first, Actor second, Actor third) {
		firstCard = first;
		secondCard = second;
		thirdCard = third;
		// The row stays empty until the first card lands, because each task adds its card back
		// only when that card's slide ends.
		clear();
		// card 1, then cards 2 and 3 in turn
		first.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), moveDuration), Actions.run(new RowStartTask(this)),
			Actions.run(
			new RowSlideActionTask(this, second, 
				Actions.run(new RowSlideTask(this, third))))));
		// The sizes apply at once, before the first moveTo frame runs.
		this.firstCard.setSize(cardWidth, cardHeight);
		this.secondCard.setSize(cardWidth, cardHeight);
		this.thirdCard.setSize(cardWidth, cardHeight);				
	}

	public void setCards(List<ModelActor> cards2) {
		clear();
		nextSlot = 0;
		// A three-card list replaces the held hand; a shorter list is appended to it, and every
		// held card is then laid out again from slot 0.
		if (cards2.size() == 3) {
			cards.clear();			
		}
		cards.addAll(cards2);
		
		// Example: setCards with one card and then with two leaves three held cards, placed at x
		// 0, 30 and 54.
		for (ModelActor card : cards) {
			card.setSize(cardWidth, cardHeight);
			card.setPosition(getX(), getY() - 12);
			if (nextSlot == 0) {
				card.setPosition(getX(), getY() - 12);
			} else if (nextSlot == 1) {
				card.setPosition(getX() + 30, getY() - 12);
			} else {
				card.setPosition(getX() + cardHeight, getY() - 12);
			}
			addActor(card);
			nextSlot++;
		}
	}
	
	public void addCard(ModelActor a) {
		a.setSize(cardWidth, cardHeight);
		// Each slot first drops the actor dealThree left there; past slot 2 every further card
		// stacks at x = cardHeight.
		if (nextSlot == 0) {
			if (firstCard != null) {
				firstCard.remove();
			}		
			a.setPosition(getX(), getY() - 12);
		} else if (nextSlot == 1) {
			if (secondCard != null) {
				secondCard.remove();				
			}
			a.setPosition(getX() + 30, getY() - 12);
		} else {
			if (thirdCard != null) {
				thirdCard.remove();
			}
			a.setPosition(getX() + cardHeight, getY() - 12);
		}
		addActor(a);
		// Unlike setCards, only the new card is appended and placed; earlier children keep their
		// positions.
		cards.add(a);
		nextSlot++;
	}
	
	public void clearCards() {
		cards.clear();
		clear();
		nextSlot = 0;
	}
}
