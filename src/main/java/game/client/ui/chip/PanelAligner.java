/*
 * Larger 61x74 card row built on InfoPanel. dealThree disables touch on the seat view, then
 * animates the cards through FirstCardSlideRunnable, CardSlideChainRunnable and CardSlideRunnable.
 * Its last step calls arrangePending, which builds fresh actors through the tile factory from the
 * Card list given by setPendingCards. clearCards re-enables touch, so setCallback must be called
 * before dealing or clearing.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;
import game.client.cards.Card;
import game.client.command.GameActions;
import game.client.table.seat.ButtonSeatView;

import java.util.List;

public class PanelAligner extends InfoPanel {
	private final GameActions service;
	private final TileActorFactory cardFactory;
	private List<Card> pendingCards;
	private final int cardWidth3,cardHeight3;
	private ButtonSeatView roundListener;

	public PanelAligner(TileActorFactory fac, GameActions bean, Label.LabelStyle text, Drawable back) {
		super(text, back);
		this.service=bean;
		cardFactory=fac;
		cardWidth3 =61;
		cardHeight3=74;
	}

	public void setCallback(ButtonSeatView roundListener) {
		this.roundListener = roundListener;
	}

	/**
	 * The slots at x -14, 34 and 82 are 48 apart, the same offsets that layoutCards and
	 * arrangePending use. Touch stays disabled until clearCards runs.
	 */
	@Override
	public void dealThree(Actor a, Actor b, Actor c) {
		clear();
		clearActions();
		RunnableAction ra = Actions.run(new CardSlideRunnable(this, c));
		RunnableAction raa = Actions.run(new CardSlideChainRunnable(this, b, ra));
		a.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f), Actions.run(new FirstCardSlideRunnable(this, a)), raa));
		a.setSize(cardWidth3, cardHeight3);
		b.setSize(cardWidth3, cardHeight3);
		c.setSize(cardWidth3, cardHeight3);
		roundListener.disableTouch();
	}

	/**
	 * Same slot logic as InfoPanel, but with 61x74 cards at x offsets -14, 34 and 82 from the
	 * panel's x, and 12 below its y.
	 */
	@Override
	public void layoutCards(List<ModelActor> cards) {
		clear();
		clearActions();
		cardIndex=0;
		if(cards.size()==3) {
			this.cards.clear();
		}
		this.cards.addAll(cards);
		for (ModelActor modelActor : this.cards) {
			modelActor.setSize(cardWidth3, cardHeight3);
			modelActor.setPosition(getX(), getY()-6f);
			if(cardIndex==0) {
				modelActor.setPosition(getX()-14f, getY()-12f);
			}
			else if(cardIndex==1) {
				modelActor.setPosition(getX()+34f, getY()-12f);
			}
			else {
				modelActor.setPosition(getX()+82f, getY()-12f);
			}
			addActor(modelActor);
			cardIndex++;
		}
	}

	/**
	 * Current children are always removed first, so with no pending cards the panel ends empty.
	 * For three pending cards and a panel at x 100, the actors sit at x 86, 134 and 182, and they
	 * are not added to the cards list.
	 */
	public void arrangePending() {
		clear();
		clearActions();
		if(pendingCards==null || pendingCards.size()<=0) {
			return;
		}
		int i=0;
		for (Card card : pendingCards) {
			ModelActor actor=cardFactory.createActor(card);
			actor.setSize(cardWidth3, cardHeight3);
			actor.setPosition(getX(), getY()-6f);
			if(i==0) {
				actor.setPosition(getX()-14f, getY()-12f);
			}
			else if(i==1) {
				actor.setPosition(getX()+34f, getY()-12f);
			}
			else {
				actor.setPosition(getX()+82f, getY()-12f);
			}
			addActor(actor);
			i++;
		}
	}

	public void setPendingCards(List<Card> cards) {
		this.pendingCards = cards;
	}

	/**
	 * Re-enables the touch that dealThree disabled. cardIndex is left as it is, since layoutCards
	 * resets it.
	 */
	@Override
	public void clearCards() {
		roundListener.enableTouch();
		cards.clear();
		clear();
	}
}
