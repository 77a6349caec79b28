/*
 * Draws one player seat: an avatar card, a CardCounter pile of face-down backs cut from one
 * texture, and a layer where cards are laid face up. layoutPanels places each widget by
 * SeatPosition on a stage 480 units high and as wide as the aspect ratio gives, and hideOverlays
 * reruns it to undo moves made while cards are shown. dealCards fills the pile with 13 backs,
 * removeCards turns thrown cards into actors handed to the side bar, and sortCards hides the pile
 * and spreads the given cards in rows suited to the side. Indicator and marker visibility follow
 * the turn and round callbacks.
 */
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

public class SeatPanel extends BasePanel {

	/**
	 * Texture for every face-down back added to the pile.
	 */
	private final TextureRegion background;

	private final ScreenSize scaler;

	private final SeatPosition side;

	private final CardCounter pile;

	private final Group cardLayer;

	/**
	 * Set true by showHand and false by onRoundEnd.
	 */
	boolean active;

	public SeatPanel(TlmnConfig config, ScreenSize scaler, SeatPosition side, PlayerCard model,
			SpeechBubble tipPopup, EffectLayer effectLayer, DecoratedCardView context,
			CountdownLabel countdown, CardTray infoBar, Actor indicator, Actor marker,
			RankBadge sideBar, CardCounter pile, TextureRegion background) {

		super(scaler, config, model, tipPopup, effectLayer, context, countdown, infoBar, indicator, marker, sideBar, side);

		this.background = background;
		this.scaler = scaler;
		this.side = side;

		this.pile = pile;

		addActor(this.pile);

		// Revealed cards get their own group, sent to the back below so the pile, avatar and
		// overlays draw over them.
		cardLayer = new Group();

		addActor(cardLayer);

		cardLayer.toBack();

		// Runs before the infoBar placement below, which reads the avatar position set here.
		layoutPanels();

		this.indicator.setTouchable(Touchable.disabled);

		// For RIGHT, layoutPanels already put the infoBar left of the avatar, so it is not
		// overwritten.
		if (side != SeatPosition.RIGHT) {
			this.infoBar.setPosition(this.model.getX(), this.model.getY());
		}

		// Raised last so the popup and indicator draw above the pile and card layer.
		tipPopup.toFront();
		indicator.toFront();

		resetState();
	}

	private void resetState() {
		// Nothing to reset for this seat
	}

	@Override
	public void showAutoPlayButton() {
		// Do not reset anything
	}

	@Override
	public void onRoundEnd(boolean a) {
		model.setHighlighted(false);
		marker.setVisible(false);
		active = false;
	}

	@Override
	public void showHand() {
		model.setHighlighted(true);
		marker.setVisible(true);
		marker.toFront();
		active = true;
	}

	@Override
	public void onRoundState(PlayerSlot slot) {
		// Adds one more back at the position given by the slot's turn.
		NoHitImage noHit = new NoHitImage(background);
		pile.addCardAt(noHit, slot.getTurn());
	}

	private void layoutPanels() {
		// Height is fixed at 480 and width follows the aspect ratio: 16:9 gives about 853.3, so
		// every side anchors its pile at about (404.7, 240).
		final float height = 480.0f;
		float width = scaler.getAspectRatio() * height;
		switch (side) {
			case LEFT:
				model.setPosition(5, (height - model.getHeight()) / 2.0f);
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(model.getX() + model.getWidth() + 5, model.getY() + 25);
				bubble.setAnchor(Anchor.TOP_LEFT);
				bubble.setAnchorPosition(model.getX(), model.getY() + model.getHeight() + 40);
				indicator.setPosition(model.getX(), model.getY() + model.getHeight());
				marker.setPosition(model.getX() + 20, model.getY() + model.getHeight());
				break;
			// Avatar centred horizontally, 13 units below the top edge.
			case TOP:
				model.setPosition((width - model.getWidth()) / 2.0f, (height
						- model.getHeight() - 13));
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(model.getX() + model.getWidth() + 2, model.getY() + 30);
				bubble.setAnchor(Anchor.TOP_CENTER);
				bubble.setAnchorPosition(model.getX(), model.getY() + model.getHeight() - (10));
				indicator.setPosition(model.getX() + 30, model.getY());
				marker.setPosition(model.getX() + model.getWidth(), model.getY());
				break;
			case RIGHT:
				model.setPosition(width - model.getWidth() - 5, (height
						- model.getHeight()) / 2.0f);
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(model.getX() - 48, model.getY() + 25);
				bubble.setAnchor(Anchor.TOP_RIGHT);
				bubble.setAnchorPosition(model.getX() + model.getWidth(), model.getY() + model.getHeight() + 45);
				// The infoBar sits 40 units left of the avatar's left edge.
				infoBar.setPosition(model.getX() - infoBar.getWidth() - 40, model.getY());
				indicator.setPosition(model.getX() - model.getWidth() + 15, model.getY() + model.getHeight());
				marker.setPosition(model.getX() - model.getWidth() + 15, model.getY() + model.getHeight());
				break;
			case BOTTOM:
				model.setPosition((width - model.getWidth()) / 2.0f, 5);
				pile.setAnchor((width / 2.0f) - 22f, height / 2.0f);
				pile.setCoordinates(model.getX() + model.getWidth() + 2, model.getY() + 20);
				bubble.setAnchor(Anchor.TOP_RIGHT);
				bubble.setAnchorPosition(model.getX() + model.getWidth() / 2, model.getY()
						+ model.getHeight() - 10);
				// The indicator height uses this panel's own height rather than the avatar's; the
				// marker's y is half the avatar's top edge.
				indicator.setPosition(model.getX() + 60, model.getY() + getHeight() + 40);
				marker.setPosition(model.getX() + model.getWidth() + 10, (model.getY()
						+ model.getHeight()) / 2.0f);
				break;
		}
		// Should never react to touch events
		marker.setTouchable(Touchable.disabled);
		marker.toFront();
	}

	@Override
	public void dealCards(Collection<Card> c) {
		// Old backs are cleared first so repeated deals do not stack; fillDeck ignores the passed
		// cards.
		pile.clearCards();
		marker.setVisible(false);
		fillDeck(c);
		pile.showCount(13, 14);
	}

	protected void fillDeck(Collection<Card> c) {
		// Always 13 backs, whatever the collection holds.
		for (int i = 0; i < 13; i++) {
			pile.addCard(new NoHitImage(background));
		}
	}

	@Override
	public void removeCards(List<Card> cards) {
		// Each thrown card becomes a face-up actor starting at the pile's position, the pile drops
		// that many backs, and the side bar receives the actors.
		List<ModelActor> newActors = new ArrayList<>(cards.size());
		for (Card c : cards) {
			ModelActor a = seat.createActor(c);
			a.setPosition(pile.getX(), pile.getY());
			newActors.add(a);
		}
		pile.removeCards(cards.size());
		sideBar.addCards(newActors);
	}

	@Override
	public void startTurn() {
		indicator.setVisible(true);
		indicator.toFront();
	}

	@Override
	public void onSeatIndex(SeatIndexEvent event) {
		// Only the panel whose slot matches reacts: its indicator hides after 0.5 seconds and its
		// turn sweep starts.
		if (event.getSeatIndex() == this.slot) {
			indicator.addAction(Actions.delay(0.5f, Actions.run(new HideIndicatorOnSeatTask(this))));
			showTip(context.getTurnSeconds());
		}
	}

	@Override
	public void showRank(Numeral numeral) {
		// resetState does nothing here, so this defers straight to the base showRank.
		resetState();
		super.showRank(numeral);
	}

	@Override
	public void scheduleHideResult() {
		// Same 0.5 delay as onSeatIndex, run as an action on the indicator itself.
		indicator.addAction(Actions.delay(0.5f, Actions.run(new HideIndicatorLaterTask(this))));
	}

	@Override
	public void sortCards(Collection<Card> c) {
		// The pile is hidden even for an empty collection; with no cards nothing is laid out, and
		// spreadBottom needs at least one child to place the avatar.
		pile.setVisible(false);
		if (!c.isEmpty()) {
			switch (side) {
				case BOTTOM:
					// Every side steps 28 units between 44-by-60 cards, so neighbours overlap by
					// 16.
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
		// Centred on the pile's x: 13 cards give 13 * 28 / 2 = 182 in integer maths, so cards run
		// from pileX - 182 to pileX + 154.
		float l = pile.getX() - (c.size() * gap / 2);
		float y = model.getY();
		for (Card card : c) {
			ModelActor cardS = seat.createActor(card);
			cardS.setPosition(l + (i * gap), y);
			cardS.setSize(44, 60);
			cardLayer.addActor(cardS);
			i++;
		}
		// The avatar moves to 2 units left of the layer's first child; hideOverlays puts it back
		// through layoutPanels.
		Actor actor = cardLayer.getChildren().get(0);
		model.setPosition(actor.getX() - model.getWidth() - 2, model.getY());
	}

	private void spreadTop(Collection<Card> c, int sz) {
		int i = 0, k = 0;
		float l = pile.getX();
		// Two rows: the first 5 cards sit 43 units above y, the rest restart at l on row y, so 13
		// cards give 5 up and 8 down.
		float y = model.getY() + model.getHeight() - 106;
		for (Card card : c) {
			ModelActor vo = seat.createActor(card);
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
		float y = model.getY() + model.getHeight() - 30;
		// The row starts 25 units plus up to five steps left of the avatar: 13 cards give avatar x
		// - 165. The first 6 cards fill the upper row and later ones restart 53 units lower.
		l = model.getX() - 25 - ((c.size()<6?c.size():5) * sz);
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

	private void spreadLeft(Collection<Card> c, int sz) {
		int i = 0, k = 0;
		// Starts at the pile's x; the first 6 cards fill the upper row and later ones restart 53
		// units lower.
		float l = pile.getX() ;
		float y = model.getY() + model.getHeight() - 30;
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
		// Clearing the layer and rerunning layoutPanels restores the avatar position that
		// spreadBottom moved.
		cardLayer.clear();
		pile.setVisible(false);
		indicator.setVisible(false);
		marker.setVisible(false);
		layoutPanels();
	}
}
