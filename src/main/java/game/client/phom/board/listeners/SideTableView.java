/*
 * Builds and animates the view of one other player's seat at the TOP, LEFT, RIGHT or BOTTOM of a
 * table whose virtual height is 480 units. The constructor places the seat, the hand group and the
 * inherited blocker, tail effect, bubble and effect layers for that side, and sets their stacking
 * order. Later calls fill the hand with card-back actors built from the shared texture, move shown
 * cards into the blocker, and send meld rows to the tail effect. Actors staged through
 * setItem(ModelActor) are reused by the next setTargets call, so staging must come first for the
 * reuse to happen.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.chat.Anchor;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.cards.Card;
import game.client.config.PhomConfig;
import game.client.session.Session;
import game.client.actors.ModelActor;
import game.client.phom.PlayerHand;
import game.client.phom.TablePosition;
import game.client.phom.event.action.PlayerTurnEvent;
import game.client.phom.event.table.PhomPlayerState;
import game.client.screen.state.ScreenSize;
import game.client.ui.action.CardActorFactory;
import game.client.ui.action.CardBadge;
import game.client.ui.action.CardLayoutGroup;
import game.client.ui.action.CardRowGroup;
import game.client.ui.action.CardValueBadge;
import game.client.ui.action.NonHittableRegionActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SideTableView extends PopupPanel {
	/**
	 * True between updateLayout and setEnabled, while the seat is highlighted and its placeholder
	 * is visible.
	 */
	boolean shown;
	private final TextureRegion cardTexture;
	private final ScreenSize screen;
	/**
	 * The side is kept after construction so removeUnits can pass it to the hand layout.
	 */
	private final TablePosition side2;
	/**
	 * Holds this seat's hidden cards; its children also serve as start points for cards that
	 * appear to come out of the hand.
	 */
	protected final CardLayoutGroup hand;
	
	public SideTableView(ScreenSize screen, PhomConfig config, TablePosition side, PlayerCard seatView, 
		EffectLayer effect, SpeechBubble bubble, CardActorFactory actorFactory,
		CountdownLabel countdown, CardBadge arrowTip, CardValueBadge tooltip,
		FrameAnimationActor view, TextureRegion cardTexture
		) {
		super(screen, config, seatView, bubble, effect, actorFactory,
		  countdown, arrowTip, tooltip, view, side);
		this.cardTexture=cardTexture;
		this.screen=screen;
		this.side2=side;
		hand = new CardLayoutGroup();
		addActor(hand);
		// Table width in the same units as the fixed 480 height; for example, an aspect ratio of
		// 1.5 gives w = 720, so a centred TOP seat 120 wide sits at x = 300.
		float w = screen.getAspectRatio() * 480;
		// Each side sets where dealt cards start (near table centre, y = 240), where they land,
		// and the step between cards: TOP steps right by 32, LEFT and RIGHT step up by 40, and
		// BOTTOM steps left by 30.
		switch(side) {
		case TOP:
			seatView.setPosition((w-seatView.getWidth())/2, 480-seatView.getHeight()-13);
			hand.showStaging();
			hand.setStartPosition(w/2-22, 480/2);
			hand.setTargetPosition(seatView.getX()+seatView.getWidth()+4, seatView.getY()+seatView.getHeight()-68);
			hand.setNextPosition(seatView.getX()+seatView.getWidth()+2, seatView.getY()+seatView.getHeight()-68);
			hand.setStep(32, 0);
			hand.setBasePosition(seatView.getX()+seatView.getWidth()+2, seatView.getY()+seatView.getHeight()-68);
			blocker.setPosition(seatView.getWidth()*screen.getAspectRatio()+8, seatView.getY()-75);
			tailEffect.setPosition(seatView.getX()-5, seatView.getY()-24);
			// The tail effect's width is capped at the blocker's x, so meld rows stop before the
			// blocker; BOTTOM sets no cap.
			tailEffect.setMaxWidth(blocker.getX());
			tailEffect.setSide(TablePosition.TOP);
			bubble.setAnchor(Anchor.TOP_CENTER); 
			bubble.setAnchorPosition(seatView.getX(), seatView.getY()+seatView.getHeight()-10);
			placeholder.setPosition(this.model.getX()+seatView.getWidth(), this.model.getY());
			hand.toFront();
			tailEffect.toFront();
			blocker.toFront();
		break;
		case LEFT:
			seatView.setPosition(5, (480-seatView.getHeight())/2);
			hand.showStaging();
			hand.enableReverseOrder();
			hand.setStartPosition(w/2-44, 480/2);
			hand.setTargetPosition(seatView.getX(), seatView.getY()+seatView.getHeight()+8);
			hand.setNextPosition(seatView.getX(), seatView.getY()+seatView.getHeight()+8);
			hand.setStep(0, 40);
			hand.setBasePosition(seatView.getX()+seatView.getWidth()-18, seatView.getY()+seatView.getHeight()+8);
			blocker.setPosition((seatView.getX()+seatView.getWidth())*screen.getAspectRatio()+8, 
					seatView.getY()-seatView.getHeight()+20);
			tailEffect.setPosition(seatView.getX()+seatView.getWidth(), seatView.getY()+seatView.getHeight()-40);
			tailEffect.setMaxWidth(blocker.getX());
			tailEffect.setSide(TablePosition.LEFT);
			
			bubble.setAnchor(Anchor.TOP_LEFT); 
			bubble.setAnchorPosition(seatView.getX(), seatView.getY()+seatView.getHeight()+40);
			placeholder.setPosition(this.model.getX()+20, this.model.getY()+this.model.getHeight());
			
			hand.toFront();
			tailEffect.toFront();			
		break;
		case RIGHT:
			seatView.setPosition(w-seatView.getWidth()-5, (480-seatView.getHeight())/2);
			hand.showStaging();
			hand.enableReverseOrder();
			hand.setStartPosition(w/2-4, 480/2);
			hand.setTargetPosition(seatView.getX()+seatView.getWidth()-53, seatView.getY()+seatView.getHeight()+8);
			hand.setNextPosition(seatView.getX()+seatView.getWidth()-53, seatView.getY()+seatView.getHeight()+8);
			hand.setStep(0, 40);
			hand.setBasePosition(seatView.getX()+seatView.getWidth()-53, seatView.getY()+seatView.getHeight()+8);
			// On the right side the blocker goes to the left of the seat, and it is sent to the
			// back below so it cannot cover the hand.
			blocker.setPosition(seatView.getX()-seatView.getWidth()-((73+3)*screen.getAspectRatio()), seatView.getY()+seatView.getHeight()+7);
			tailEffect.setPosition(seatView.getX(), seatView.getY()+seatView.getHeight()-40);
			tailEffect.setMaxWidth(blocker.getX());
			tailEffect.setSide(TablePosition.RIGHT);
			bubble.setAnchor(Anchor.TOP_RIGHT); 
			bubble.setAnchorPosition(seatView.getX()+seatView.getWidth(), seatView.getY()+seatView.getHeight()+40);
			// RIGHT places the effect layer and arrow to the left of the seat, which is why the
			// shared placement after the switch skips this side.
			this.effectLayer.setPosition(this.model.getX()-effect.getWidth()-40, this.model.getY());
			this.arrowTip.setPosition(seatView.getX()-this.arrowTip.getWidth()-10, seatView.getY()+20);
			placeholder.setPosition(this.model.getX()-this.model.getWidth()+15, this.model.getY()+this.model.getHeight());

			tailEffect.toFront();
			hand.toFront();
			blocker.toBack();
			this.effectLayer.toFront();
			this.arrowTip.toFront();
		break;
		case BOTTOM:
			seatView.setPosition((w-seatView.getWidth())/2, 5);
			hand.showStaging();
			hand.enableReverseOrder();
			hand.setStartPosition(w/2-22, 480/2);
			hand.setTargetPosition(seatView.getX()-56, seatView.getY());
			hand.setNextPosition(seatView.getX()-56, seatView.getY());
			hand.setStep(-30, 0);
			hand.setBasePosition(seatView.getX()-56, seatView.getY());
			blocker.setPosition(w-seatView.getWidth()*2-((60)*screen.getAspectRatio()), seatView.getY()+seatView.getHeight()+1);
			tailEffect.setPosition(seatView.getX()-10, seatView.getY()+seatView.getHeight()+2);
			tailEffect.setSide(TablePosition.BOTTOM);			
			bubble.setAnchor(Anchor.TOP_RIGHT); 
			bubble.setAnchorPosition(seatView.getX()+seatView.getWidth()/2, seatView.getY()+seatView.getHeight()-10);
			// The placeholder's y is half the sum of the model's y and height.
			placeholder.setPosition(this.model.getX()+this.model.getWidth()+10, (this.model.getY()+this.model.getHeight())/2);
			hand.toFront();
			tailEffect.toFront();
		break;
		}
		// The bubble is raised only after every side's own ordering, so no side's reordering can
		// hide it.
		bubble.toFront();

		if(side!=TablePosition.RIGHT) {
			this.effectLayer.setPosition(this.model.getX(), this.model.getY());
			this.arrowTip.setPosition(this.model.getX()+10, this.model.getY()+20);
		}
		// These calls fix the final stacking order, with the animation view on top; it is made
		// untouchable so it does not take input meant for the actors below it.
		this.effectLayer.toFront();
		this.arrowTip.toFront();
		bubbleBody.toFront();
		view.setTouchable(Touchable.disabled);
		view.toFront();
	}

	@Override
	public final void updateSlots(int mode, Collection<Card> cards, Collection<PlayerHand> hands) {
		// Any earlier cards are cleared before the new set of backs is dealt.
		placeholder.setVisible(false);
		hand.reset();
		// When the mode equals the inherited slot value, one extra back is dealt (10 instead of
		// 9).
		if(mode==slot) {
			fillPlaceholders(true, cards);
		}else {
			fillPlaceholders(false, cards);
		}
	}

	protected void fillPlaceholders(boolean drawing, Collection<Card> s) {
		// Card backs are dealt one by one with animation; the cards argument is not read.
		final int seven = drawing?10:9;
		for (int i = 0; i < seven; i++) {
			NonHittableRegionActor actor = new NonHittableRegionActor(cardTexture);
			hand.animateIn(actor);
		}
	}
	@Override
	public void addUnit(Card card, Collection<PlayerHand> meld) {
		// This view only ever holds hidden cards, so a real card here is rejected with an
		// exception.
		if(card!=null) throw new IllegalArgumentException("viewer has card?");
		NonHittableRegionActor actor = new NonHittableRegionActor(cardTexture);
		// The back appears at once, with no dealing animation.
		hand.animateInInstant(actor);
	}

	@Override
	public void setItem(Card actor, Collection<PlayerHand> items) {
		// The shown card starts at the place of a random card in the hand and is then handed to
		// the blocker, so it seems to leave the hand.
		Actor pos = hand.randomChild();
		ModelActor mactor = header.createActor(actor);
		mactor.setPosition(pos.getX(), pos.getY());
		blocker.addCard(mactor);
	}
	@Override
	public void setItem(ModelActor actor, Collection<PlayerHand> p) {
		// Staged actors wait here until setTargets takes them for meld rows.
		hand.addStaged(actor);
	}

	@Override
	public void setTargets(Collection<PlayerHand> players) {
		// Null or empty input leaves the meld rows as they are.
		if(players==null) return;
		if(!players.isEmpty()) {
			// One row per player hand, in the collection's iteration order.
			CardRowGroup table[] = new CardRowGroup[players.size()];
			int slot = 0;
		    // Staged actors are matched by their card: a match is taken out of the map so it is
		    // used once, and cards without a match get new actors starting from a random hand
		    // position. Staged actors that match no card are not added to any row.
		    if(hand.hasStaged()) {
		    	// reuse staged actors for cards that are already on screen
		    	List<ModelActor> cachedCards = hand.takeStaged();
		    	Map<Card, ModelActor> unusedCards = new HashMap<>(cachedCards.size());
		    	for(ModelActor actor : cachedCards) {
		    		unusedCards.put(actor.getModel(), actor);
		    	}
		    	// The loop variable hides the hand field, so the field is reached through
		    	// this.hand inside the loop.
		    	for(PlayerHand hand : players) {
		    		CardRowGroup group = new CardRowGroup(hand.getSeat());
		    		java.util.Collection<Card> boardCards = hand.getCards();
					for(Card card : boardCards) {
						ModelActor actor;
						if(unusedCards.containsKey(card)) {
							actor = unusedCards.remove(card);
						}else {
							Actor pos = this.hand.randomChild();
							actor = header.createActor(card);
							actor.setPosition(pos.getX(), pos.getY());
						}
						// Every meld card is set to 44 by 60, whether it was reused or newly made.
						actor.setSize(44, 60);
						group.addCards(actor);
					}
		    		table[slot++] = group;
		    	}
		    }else{
		    	for(PlayerHand hand : players) {
		    		CardRowGroup row = new CardRowGroup(hand.getSeat());
	                for(Card card : hand.getCards()) {
	                	Actor pos = this.hand.randomChild();
	            		ModelActor actor = header.createActor(card);
	            		actor.setPosition(pos.getX(), pos.getY());
	            		actor.setSize(44, 60);
	            		row.addCards(actor);
	                }
	                table[slot++]=row;
		    	}
            }

			// All rows are passed to the tail effect in one call.
			tailEffect.addCards(table);
		}

	}

	@Override
	public ModelActor[] toItems(Collection<Card> cards) {
		// Each card gets a new actor at a random hand position; the actors are returned without
		// being added to any group, for the caller to place, for example with setItems.
		ModelActor[] items = new ModelActor[cards.size()];
        int i = 0;
        for(Card card : cards) {
        	Actor pos = this.hand.randomChild();
    		ModelActor actor = header.createActor(card);
    		actor.setPosition(pos.getX(), pos.getY());
    		items[i++]=actor;

        }
        return items;
	}
	@Override
	public void setItems(int slot, ModelActor ... items) {
	    // Adds the given actors to the meld row at index slot inside the tail effect.
	    tailEffect.applyToCards(slot, items);
	}
	
	@Override
	public void removeUnits(Collection<Card> cards) {
       // Null or empty input is ignored; otherwise new actors are built for the cards and laid out
       // by the hand for this seat's side.
       if(cards!=null && cards.size()>0) {
            List<ModelActor> list = new ArrayList<>(cards.size());
            for(Card card : cards) list.add(header.createActor(card));
            hand.layoutCards(list, this.side2);
        }
	}
	
	
	/**
	 * Empties all three card groups, hides every overlay, and unbinds the player so the seat can
	 * be reused.
	 */
	@Override public void refresh() {
		blocker.reset();
		hand.reset();
		tailEffect.reset();
		arrowTip.setVisible(false);
		bubbleBody.setVisible(false);
		placeholder.setVisible(false);
		model.setPlayer((Session) null);
		detailView.setVisible(false);
		tooltip.setVisible(false);
	}
	
	@Override
	public void clear2() {
		// Each turn starts the sweep for that turn's configured seconds.
		showTooltip(session.getDealSeconds());
	}

	/**
	 * Starts the countdown with the session's turn time.
	 */
	@Override
	public void setInfo(PlayerTurnEvent e) {
		showTooltip(session.getTurnSeconds());
	}

	@Override
	public void onClose() {
		// Starts the countdown with the session's reveal time.
		showTooltip(session.getRevealSeconds());
	}
	
	@Override
	public void addUnits(Collection<Card> valued) {
		// Starts the countdown with the session's wait time; the cards are not read.
		showTooltip(session.getWaitSeconds());
	}

	@Override
	public void setDetail(PhomPlayerState player) {
		// Rebuilds the whole seat from a state snapshot, so the hand and blocker are cleared
		// first.
		hand.reset();
		blocker.clear();
		final int size = player.getCount();
		Collection<PlayerHand> melds = player.getScores();
		Collection<Card> pending = player.getPending();
		Collection<Card> cards = player.getStock();
		for(Card card : cards) {
			hand.placeInPile(header.createAlternating(card));
        } 
		// Number of backs = count minus stock size plus all meld cards; for example, count 9,
		// stock 2 and two melds of 3 give 7 + 6 = 13 backs.
		int faces = size - cards.size();
		for(PlayerHand hand : melds) {
			faces += hand.getCards().size();
		}
		
		for(int i=0; i<faces; i++) {
			NonHittableRegionActor actor = new NonHittableRegionActor(cardTexture);
			hand.animateInInstant(actor);
		}
		// Pending cards go into the blocker with no animation.
		for(Card card : pending) {
			blocker.addCardImmediately(header.createActor(card));
		}
		// Meld rows are built last, after the hand has been refilled, so new meld actors start
		// from positions inside the rebuilt hand.
		setTargets(melds);
	}

	@Override
	public void updateLayout() {
		// Marks this seat active by highlighting it and bringing the placeholder to the front.
		model.setHighlighted(true);
		placeholder.setVisible(true);
		placeholder.toFront();
		shown = true;
	}
	
	@Override
	public void close() {
	}
	
	@Override
	public void setEnabled(boolean enable) {
		// Clears the highlight and hides the placeholder whatever value enable has.
		model.setHighlighted(false);
		placeholder.setVisible(false);
		shown = false;
	}

}
