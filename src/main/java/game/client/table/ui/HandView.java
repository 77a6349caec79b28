/*
 * Shows one seat's hand around its player model. layoutByside places the model, card counter,
 * speech bubble, popup and menu for the seat's side, and hideAll reruns it to undo later moves.
 * While the cards are hidden, the counter holds face-down backs, and removed cards become face
 * actors handed to the shared card source. When the real cards arrive through onCardsReplaced, the
 * counter is hidden and the sorted face cards are laid out in cardGroup2 by side. onShow, onClose
 * and onHide drive the header and bubble, while onFocus and onToggle switch the highlight, the
 * menu and active2.
 */
package game.client.table.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.cards.Card;
import game.client.config.SamConfig;
import game.client.chat.Anchor;
import game.client.chat.CardCounter;
import game.client.chat.CardTray;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.NoHitImage;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.m.combo.CardRankComparator;
import game.client.match.layout.PlayerState;
import game.client.match.layout.SeatPosition;
import game.client.match.model.payload.ScoreMessage;
import game.client.match.widget.ResultBanner;
import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;
import game.client.screen.state.ScreenSize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HandView extends BasePanel  {
	/**
	 * Shared by all instances; onCardsReplaced sorts a copy of the revealed cards with it.
	 */
	private static final CardRankComparator cardComparator = new CardRankComparator();
	private final ScreenSize screen;
	private final SeatPosition side;
	/**
	 * Counter of face-down backs for this seat; it is hidden once real cards are shown and by
	 * hideAll.
	 */
	private final CardCounter dealer;
	private final TextureRegion cardBack;
	/**
	 * Holds the revealed face cards; hideAll empties it.
	 */
	private final Group cardGroup2;
	/**
	 * True from onFocus until onToggle.
	 */
	boolean active2;
	
	public HandView(ScreenSize screen, SeatPosition player, CardCounter deckCounter, 
			SamConfig config, PlayerCard model, 
			SpeechBubble chatBubble,
			EffectLayer effectLayer, 
			TileActorFactory factory, 
			CountdownLabel info, 
			CardTray cardsPlacer, 
			Actor menuBtn,
			Actor menuPop, 
			Actor menu, ResultBanner panel1, TextureRegion cardBackTex) {
		super(screen, config, model, chatBubble, effectLayer, factory, info, cardsPlacer, menuBtn, menuPop, menu, panel1, player);

		this.screen = screen;
		this.side = player;
		this.dealer = deckCounter;
		this.cardBack = cardBackTex;
		// The header is added, sent back and hidden; onShow positions and reveals it.
		addActor(dealer);
		addActor(header);
		header.toBack();
		header.setVisible(false);

		// Added after the header and also sent to the back, so revealed cards draw beneath every
		// other child.
		cardGroup2 = new Group();
		addActor(cardGroup2);
		cardGroup2.toBack();

		layoutByside();
		// For RIGHT, layoutByside already placed detailView and effectLayer left of the model; the
		// other sides use these offsets.
		if (player != SeatPosition.RIGHT) {
			detailView.setPosition(model.getX(), model.getY() + 20);
			this.effectLayer.setPosition(this.model.getX() -  20, this.model.getY());
		}
		// With touches disabled, the popup does not take hits meant for actors under it.
		popup.setTouchable(Touchable.disabled);
		popup.toFront();
		chatBubble.toFront();
	}

	@Override
	public void onShow(){
		placeBanner();
	    header.setVisible(true);
		bubble.showMessage("Báo sâm");
	}

	@Override
	public void onClose() {
		bubble.showMessage("Báo 1 cây");
		dealer.resetCount(1);
	}

	/**
	 * TOP puts the header just under the model, the other sides just above it; e.g. model y 100,
	 * height 80 and header height 20 give y 78 for TOP and 100 + 80 + 20 - 5 = 195 otherwise.
	 */
	private void placeBanner() {
		switch (side) {
			case TOP:{
				header.setPosition(model.getX() + (model.getWidth() - header.getWidth()) / 2,
						model.getY() - header.getHeight() - 2);
				break;

			}
			case LEFT:
			case RIGHT:
			case BOTTOM:{
				header.setPosition(model.getX() + (model.getWidth() - header.getWidth()) / 2,
						model.getY() + model.getHeight() + header.getHeight() - 5);
				break;
			}
		}
	}
	
	private void layoutByside() {
		// The stage is 480 units high and its width follows the aspect ratio, e.g. 16:9 gives
		// about 853.3.
		float width = screen.getAspectRatio() * 480;
		switch (side) {
			case TOP:
				// Centred horizontally, 13 units under the top edge; with width 853.3 and an 80x80
				// model that is x 386.7, y 387.
				model.setPosition((width - model.getWidth()) / 2, 480 - model.getHeight() - 13);
				// Every side uses the same counter anchor, 22 units left of the stage centre.
				dealer.setAnchor(width / 2 - 22, 480 / 2);
				dealer.setCoordinates(model.getX() + model.getWidth() + 2, model.getY() + 20);
				
				bubble.setAnchor(Anchor.TOP_LEFT);
				bubble.setAnchorPosition(model.getX() + model.getWidth() + 4, model.getY() + model.getHeight() / 2 - 10);
				
				popup.setPosition(model.getX() + 30, model.getY());
				menu.setPosition(model.getX() +  model.getWidth(), model.getY());
				break;
				
			case LEFT:
				model.setPosition(5, (480 - model.getHeight()) / 2);
				dealer.setAnchor(width / 2 - 22, 480 / 2);
				dealer.setCoordinates(model.getX() + model.getWidth() + 2, model.getY() + 25);

				bubble.setAnchor(Anchor.TOP_LEFT);
				bubble.setAnchorPosition(model.getX(), model.getY() + model.getHeight() + 40);
				
				popup.setPosition(model.getX(), model.getY() + model.getHeight());
				menu.setPosition(model.getX() +  20, model.getY() + model.getHeight());
				break;
				
			case RIGHT:
				model.setPosition(width - model.getWidth() - 5, (480 - model.getHeight()) / 2);
				dealer.setAnchor(width / 2 - 22, 480 / 2);
				dealer.setCoordinates(model.getX() - 48, model.getY()  +25);
				
				bubble.setAnchor(Anchor.TOP_RIGHT);
				bubble.setAnchorPosition(model.getX() + model.getWidth(), model.getY() + model.getHeight() + 45);
				
				effectLayer.setPosition(model.getX() - effectLayer.getWidth() - 40, model.getY());
				detailView.setPosition(model.getX() - detailView.getWidth()  - 10, model.getY() + 20);
				
				popup.setPosition(model.getX() - model.getWidth() + 15, model.getY() + model.getHeight());
				menu.setPosition(model.getX() - model.getWidth() + 15, model.getY() + model.getHeight());
				break;
				
			case BOTTOM:
				model.setPosition((width - model.getWidth()) / 2, 4);
				dealer.setAnchor(width / 2 - 22, 480 / 2);
				dealer.setCoordinates(model.getX() + model.getWidth() + 2, model.getY() + 20);
				
				bubble.setAnchor(Anchor.TOP_RIGHT);
				bubble.setAnchorPosition(model.getX() + model.getWidth() / 2, model.getY() + model.getHeight() - 10);
				
				popup.setPosition(model.getX() + 80, model.getY() + getHeight() + 50);	
				menu.setPosition(model.getX() + 80, model.getY() + getHeight() + 50);
				break;
		}
		
		// The menu ignores touches and is drawn on top; onFocus makes it visible.
		menu.setTouchable(Touchable.disabled);
		menu.toFront();
	}
	
	@Override
	public void onState(PlayerState state) {
		// This slot is what onAction compares with the message score.
		setSlot(state.getSeat());
		NoHitImage one = new NoHitImage(cardBack);
		dealer.addCardAt(one, 100);
	}

	@Override
	public void onCardsAdded(Collection<Card> cards) {
		// The counter is emptied first so it ends up holding only the backs dealt below.
		dealer.clearCards();
		menu.setVisible(false);
		dealInitialCards(cards);
		dealer.showCount(100, 14);
	}
	
	protected void dealInitialCards(Collection<Card> cards) {
		      // Always ten backs, one per pass.
		      for(int i=0;i<10;i++){
		    	  NoHitImage image = new NoHitImage(cardBack);
		    	  dealer.addCard(image);
		      }
	}

	@Override
	public void onCardsRemoved(Collection<Card> cards) {
		// Each removed card becomes a face actor starting at the counter's position, and the
		// counter drops as many backs as cards were given.
		List<ModelActor> actors = new ArrayList<>(cards.size());

		for (Card card : cards) {
			ModelActor c = factory.createActor(card);
			c.setPosition(dealer.getX(), dealer.getY());
			actors.add(c);
		}
		dealer.removeCards(cards.size());
		cardSource.addCards(actors);
	}

	@Override
	public void onAction(ScoreMessage e) {
		// Only a message whose score equals this seat's slot restarts the timer; HideTimerRunnable
		// hides the popup two seconds later.
		if (e.getScore() == slot) {
			popup.addAction(Actions.delay(2, Actions.run(new HideTimerRunnable(this))));
			showAt(config.getTurnSeconds());
		}
	}

	@Override
	public void onOpen() {
		popup.setVisible(true);

	}

	@Override
	public void onTimeout() {
		// The same two-second delayed hide as onAction, through the timeout runnable.
		popup.addAction(Actions.delay(2, Actions.run(new HideTimerOnTimeoutRunnable(this))));
	}

	@Override
	public void onCardsReplaced(Collection<Card> newCards) {
		dealer.setVisible(false);
		// Sorting works on a copy, so the caller's collection keeps its order; an empty collection
		// only hides the counter.
		List<Card> sortedCards = new ArrayList<>(newCards);
		Collections.sort(sortedCards, cardComparator);
		
		if (!newCards.isEmpty()) {
			
			switch (side) {
				case TOP:
					layoutTopGrid(sortedCards, 28);
					break;

				case LEFT:
					layoutLeftColumn(sortedCards, 28);
					break;

				case RIGHT:
					layoutRightColumn(sortedCards, 28);
					break;

				case BOTTOM:
					layoutHorizontal(sortedCards, 28);
					break;
			}	
		}
	}

	private void layoutHorizontal(Collection<Card> cards, int offset) {
		// Centres the row on the counter's x with integer math: 3 cards at 28 give 84 / 2 = 42
		// units left of it.
		float x = dealer.getX() - cards.size() * offset / 2;
		float y = model.getY();

		int i = 0;
		for (Card card : cards) {
			ModelActor c = factory.createActor(card);
			c.setPosition(offset * i + x, y);
			c.setSize(44, 60);
			cardGroup2.addActor(c);
			i++;
		}
		
		// Moves the model 2 units left of the group's first child; the caller never passes an
		// empty list, and hideAll clears the group between deals.
		Actor first = cardGroup2.getChildren().get(0);
		model.setPosition(first.getX() -  model.getWidth() - 2, model.getY() );
	}

	private void layoutTopGrid(Collection<Card> cards, int dx) {
		float startX = dealer.getX();
		// The lower row sits 106 below the model's top and the upper row 43 above that, e.g. model
		// top 467 gives rows at 361 and 404.
		float baseY = model.getY() + model.getHeight() - 106;

		int i = 0;
		int row = 0;

		// first five cards on the upper row, the rest below
		for (Card card : cards) {
			ModelActor c = factory.createActor(card);

			if (i < 5) {
				c.setPosition(dx * i + startX, baseY + 53 - 10);
			} else {
				// Every card after the fifth goes on the lower row, so that row is not capped at
				// five.
				c.setPosition(dx * row + startX, baseY);
				row++;
			}
			c.setSize(44, 60);
			cardGroup2.addActor(c);
			i++;
		}
	}
	
	private void layoutRightColumn(Collection<Card> cards, int dy) {
		int i = 0;
		int row = 0;
		
		float startX = dealer.getX();
		float y = model.getY() + model.getHeight() - 30;
		
		int max = 5;
		// With fewer than five cards the block shifts left by the card count, so small hands still
		// end near the model.
		if (cards.size() < 5) {
			max = cards.size();
		}
		
		// E.g. model x 700 with 3 cards gives 700 - 25 - 84 = 591, so the cards sit at 591, 619
		// and 647.
		startX = model.getX() - 25 - (max * dy); 
		
		for (Card card : cards) {
			ModelActor c = factory.createActor(card);
			if (i < 5) {
				c.setPosition(dy * i + startX, y);
			} else {
				// Cards after the fifth form a second row 53 units lower, starting at the same x.
				c.setPosition(dy * row + startX, y - 53);
				row++;
			}
			c.setSize(44, 60);
			cardGroup2.addActor(c);
			i++;
		}
	}
	
	private void layoutLeftColumn(Collection<Card> cards, int dy) {
		// Rows start at the counter's x and extend right; cards after the fifth drop 53 units to a
		// second row.
		float startX = dealer.getX();
		float y = model.getY() + model.getHeight() - 30;
		
		int i = 0;
		int row = 0;
		for (Card card : cards) {
			ModelActor c = factory.createActor(card);
			if (i < 5) {
				c.setPosition(dy * i + startX, y);
			} else {
				c.setPosition(dy * row + startX, y - 53);
				row++;
			}
			c.setSize(44, 60);
			cardGroup2.addActor(c);
			i++;
		}
	}

	@Override
	public void hideAll() {
		super.hideAll();
	    cardGroup2.clear();
	    dealer.setVisible(false);
	    // Rerunning the side layout restores the model position that layoutHorizontal moved beside
	    // the row.
	    layoutByside();
	    menu.setVisible(false);
	    header.setVisible(false);
	}
	
	@Override
	public void onHide() {
		header.setVisible(false);
		bubble.showMessage("Huỷ sâm");
	}

	
	@Override
	public void onFocus() {
		// onToggle reverses these three effects, whatever its argument.
		model.setHighlighted(true);
		menu.setVisible(true);
		menu.toFront();
		active2 = true;
	}

	@Override
	public void onExit() {
		
	}
	
	@Override
	public void onToggle(boolean expand)  {
		model.setHighlighted(false);
		menu.setVisible(false);
		active2 = false;
	}
}
