package game.client.table.ui2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.cards.Card;
import game.client.config.TlmnConfig;
import game.client.screen.state.ScreenSize;
import game.client.table.event.SeatIndexEvent;
import game.client.rules.DecoratedCardView;
import game.client.rules.Numeral;
import game.client.net.model.PlayerSlot;
import game.client.net.model.SeatPosition;
import game.client.chat.Anchor;
import game.client.chat.CardCounter;
import game.client.chat.CardTray;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.NoHitImage;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.chat.widget.RankBadge;
import game.client.actors.ModelActor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Panel for one seat, laid out from its SeatPosition; face-down counts in the pile, revealed cards
 * in cardLayer.
 */
public class SeatPanel extends BasePanel {

	private final TextureRegion background;

	private final ScreenSize scaler;

	private final SeatPosition side;

	private final CardCounter pile;

	private final Group cardLayer;

	boolean active;

	public SeatPanel(TlmnConfig config, ScreenSize scaler, SeatPosition side, PlayerCard playerCard,
			SpeechBubble tipPopup, EffectLayer effectLayer, DecoratedCardView context,
			CountdownLabel countdown, CardTray infoBar, Actor indicator, Actor marker,
			RankBadge sideBar, CardCounter pile, TextureRegion background) {

		super(scaler, config, playerCard, tipPopup, effectLayer, context, countdown, infoBar, indicator, marker, sideBar, side);

		this.background = background;
		this.scaler = scaler;
		this.side = side;

		this.pile = pile;

		addActor(this.pile);

		cardLayer = new Group();

		addActor(cardLayer);

		// Pushed to the back so spread cards draw beneath the seat's other widgets.
		cardLayer.toBack();

		layoutPanels();

		this.indicator.setTouchable(Touchable.disabled);

		// RIGHT positions its infoBar in layoutPanels, so the default placement is skipped for it.
		if (side != SeatPosition.RIGHT) {
			this.infoBar.setPosition(this.playerCard.getX(), this.playerCard.getY());
		}

		tipPopup.toFront();
		indicator.toFront();

		resetState();
	}

	private void resetState() {
		// Nothing to reset for this seat
	}

	@Override
	public void onReset() {
		// Do not reset anything
	}

	@Override
	public void setActive(boolean a) {
		playerCard.setHighlighted(false);
		marker.setVisible(false);
		active = false;
	}

	@Override
	public void activate() {
		playerCard.setHighlighted(true);
		marker.setVisible(true);
		marker.toFront();
		active = true;
	}

	@Override
	public void updateSlot(PlayerSlot slot) {
		NoHitImage noHit = new NoHitImage(background);
		// One face-down image is added at the slot's turn position per update.
		pile.addCardAt(noHit, slot.getTurn());
	}

	private void layoutPanels() {
		// Layout uses a fixed 480 virtual height; width follows the aspect ratio, e.g. 16:9 gives
		// about 853.
		final float height = 480.0f;
		float width = scaler.getAspectRatio() * height;
		switch (side) {
			case LEFT:
				playerCard.setPosition(5, (height - playerCard.getHeight()) / 2.0f);
				// Every side anchors the pile at the same point, 22 left of the centre of the
				// virtual screen.
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(playerCard.getX() + playerCard.getWidth() + 5, playerCard.getY() + 25);
				tipPopup.setAnchor(Anchor.TOP_LEFT);
				tipPopup.setAnchorPosition(playerCard.getX(), playerCard.getY() + playerCard.getHeight() + 40);
				indicator.setPosition(playerCard.getX(), playerCard.getY() + playerCard.getHeight());
				marker.setPosition(playerCard.getX() + 20, playerCard.getY() + playerCard.getHeight());
				break;
			case TOP:
				playerCard.setPosition((width - playerCard.getWidth()) / 2.0f, (height
						- playerCard.getHeight() - 13));
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(playerCard.getX() + playerCard.getWidth() + 2, playerCard.getY() + 30);
				tipPopup.setAnchor(Anchor.TOP_CENTER);
				tipPopup.setAnchorPosition(playerCard.getX(), playerCard.getY() + playerCard.getHeight() - (10));
				indicator.setPosition(playerCard.getX() + 30, playerCard.getY());
				marker.setPosition(playerCard.getX() + playerCard.getWidth(), playerCard.getY());
				break;
			case RIGHT:
				playerCard.setPosition(width - playerCard.getWidth() - 5, (height
						- playerCard.getHeight()) / 2.0f);
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(playerCard.getX() - 48, playerCard.getY() + 25);
				tipPopup.setAnchor(Anchor.TOP_RIGHT);
				tipPopup.setAnchorPosition(playerCard.getX() + playerCard.getWidth(), playerCard.getY() + playerCard.getHeight() + 45);
				infoBar.setPosition(playerCard.getX() - infoBar.getWidth() - 40, playerCard.getY());
				indicator.setPosition(playerCard.getX() - playerCard.getWidth() + 15, playerCard.getY() + playerCard.getHeight());
				marker.setPosition(playerCard.getX() - playerCard.getWidth() + 15, playerCard.getY() + playerCard.getHeight());
				break;
			case BOTTOM:
				playerCard.setPosition((width - playerCard.getWidth()) / 2.0f, 5);
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(playerCard.getX() + playerCard.getWidth() + 2, playerCard.getY() + 20);
				tipPopup.setAnchor(Anchor.TOP_RIGHT);
				tipPopup.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY()
						+ playerCard.getHeight() - 10);
				indicator.setPosition(playerCard.getX() + 60, playerCard.getY() + getHeight() + 40);
				marker.setPosition(playerCard.getX() + playerCard.getWidth() + 10, (playerCard.getY()
						+ playerCard.getHeight()) / 2.0f);
				break;
		}
		// Should never react to touch events
		marker.setTouchable(Touchable.disabled);
		marker.toFront();
	}

	@Override
	public void dealCards(Collection<Card> c) {
		pile.clearCards();
		marker.setVisible(false);
		fillDeck(c);
		// Count shown assumes the fixed 13 cards added by fillDeck.
		pile.showCount(13, 14);
	}

	protected void fillDeck(Collection<Card> c) {
		// Always adds 13 backs, ignoring the collection; subclasses may override to use it.
		for (int i = 0; i < 13; i++) {
			pile.addCard(new NoHitImage(background));
		}
	}

	@Override
	public void placeCards(List<Card> cards) {
		List<ModelActor> newActors = new ArrayList<>(cards.size());
		for (Card c : cards) {
			// Actors start at the pile position; exactly cards.size() backs are then removed from
			// the pile.
			ModelActor a = seat.createActor(c);
			a.setPosition(pile.getX(), pile.getY());
			newActors.add(a);
		}
		pile.removeCards(cards.size());
		selection.addCards(newActors);
	}

	@Override
	public void showIndicator() {
		indicator.setVisible(true);
		indicator.toFront();
	}

	@Override
	public void onSeatIndex(SeatIndexEvent event) {
		// Only the panel whose slot matches reacts; its indicator hides after 0.5 seconds.
		if (event.getSeatIndex() == this.slot) {
			indicator.addAction(Actions.delay(0.5f, Actions.run(new HideIndicatorOnSeatTask(this))));
			dealCards(context.cards());
		}
	}

	@Override
	public void showRank(Numeral numeral) {
		resetState();
		super.showRank(numeral);
	}

	@Override
	public void hideIndicatorLater() {
		// Hides the indicator after a 0.5 second delay rather than immediately.
		indicator.addAction(Actions.delay(0.5f, Actions.run(new HideIndicatorLaterTask(this))));
	}

	@Override
	public void spreadCards(Collection<Card> c) {
		// The pile is hidden even when there is nothing to spread.
		pile.setVisible(false);
		if (!c.isEmpty()) {
			switch (side) {
				case BOTTOM:
					spreadBottom(c, 28);
					break;
				case TOP:
					spreadTop(c, 28);
					break;
				case RIGHT:
					spreadRight(c, 28);
					break;
				case LEFT:
					spreadLeft(c, 28);
					break;
			}
		}
	}

	private void spreadBottom(Collection<Card> c, int gap) {
		int i = 0;
		// Centres the row on the pile: 13 cards at gap 28 start 182 left of pile x.
		float l = pile.getX() - (c.size() * gap / 2);
		float y = playerCard.getY();
		for (Card card : c) {
			ModelActor cardS = seat.createActor(card);
			cardS.setPosition(l + (i * gap), y);
			cardS.setSize(44, 60);
			cardLayer.addActor(cardS);
			i++;
		}
		// Moves the player card to just left of the first spread card; needs at least one child,
		// guaranteed by the caller's empty check.
		Actor actor = cardLayer.getChildren().get(0);
		playerCard.setPosition(actor.getX() - playerCard.getWidth() - 2, playerCard.getY());
	}

	private void spreadTop(Collection<Card> c, int sz) {
		int i = 0, k = 0;
		float l = pile.getX();
		float y = playerCard.getY() + playerCard.getHeight() - 106;
		for (Card card : c) {
			ModelActor vo = seat.createActor(card);
			// First five cards go in a row 43 above the base line; the rest wrap below it.
			if (i < 5) {
				vo.setPosition(l + (i * sz), y + 53 - 10);
			} else {
				vo.setPosition(l + (k * sz), y);
				k++;
			}
			vo.setSize(44, 60);
			cardLayer.addActor(vo);
			i++;
		}
	}

	private void spreadRight(Collection<Card> c, int sz) {
		int i = 0, k = 0;
		float l = pile.getX();
		float y = playerCard.getY() + playerCard.getHeight() - 30;
		// Right-aligns the row left of the player card using at most five widths, although six fit
		// on the first row.
		l = playerCard.getX() - 25 - ((c.size()<6?c.size():5) * sz);
		for (Card card : c) {
			ModelActor vo = seat.createActor(card);
			// Six cards per upper row; the rest go 53 lower.
			if (i < 6) {
				vo.setPosition(l + (i * sz), y);
			} else {
				vo.setPosition(l + (k * sz), y-53);
				k++;
			}
			vo.setSize(44, 60);
			cardLayer.addActor(vo);
			i++;
		}
	}

	private void spreadLeft(Collection<Card> c, int sz) {
		int i = 0, k = 0;
		float l = pile.getX() ;
		float y = playerCard.getY() + playerCard.getHeight() - 30;
		for (Card card : c) {
			ModelActor vo = seat.createActor(card);
			if (i < 6) {
				vo.setPosition(l + (i * sz), y);
			} else {
				vo.setPosition(l + (k * sz), y-53);
				k++;
			}
			vo.setSize(44, 60);
			cardLayer.addActor(vo);


			i++;
		}
	}

	@Override
	public void hideOverlays() {
		super.hideOverlays();
		// Removes spread cards and relays out, so layout changes made by spreadBottom are undone.
		cardLayer.clear();
		pile.setVisible(false);
		indicator.setVisible(false);
		marker.setVisible(false);
		layoutPanels();
	}
}
