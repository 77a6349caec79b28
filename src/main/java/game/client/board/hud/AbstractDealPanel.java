/*
 * Base result panel for a seat that adds a reveal panel showing a numeric hand value and declares
 * the seat operations subclasses must supply, such as dealing, showing, collecting and discarding
 * cards, slot selection, turn and button control and bonus display. revealCards scores a hand
 * through ScoreCalculator and shows the total, while revealSlot shows a value the caller already
 * has.
 */
package game.client.board.hud;

import game.client.chat.BaseResultPanel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.screen.state.ScreenSize;
import game.client.bacay.ui.ChipTable;
import game.client.cards.Card;
import game.client.bacay.logic.model.CardSlotType;
import game.client.table.score.ScoreCalculator;

import java.util.List;

public abstract class AbstractDealPanel extends BaseResultPanel {
	protected final ScreenSize screenSize;
	/**
	 * Shared by revealCards and revealSlot; both make it visible and bring it to front before
	 * setting the value, so it draws above sibling actors.
	 */
	private ChipTable revealPanel;

	public AbstractDealPanel(ScreenSize screenSize, PlayerCard model,
		SpeechBubble bubble, FrameAnimationActor winEffect,
		ChipTable resultPanel, EffectLayer effectLayer) {
		super(model, bubble, winEffect, effectLayer);
		this.screenSize = screenSize;
		this.revealPanel = resultPanel;
	}
	
	public void revealCards(List<Card> cards) {
		// Only three-card hands are scored here.
		if (cards.size() != 3) {
			// Any other size throws before the reveal panel is touched, so a bad hand leaves the
			// display as it was.
			throw new IllegalArgumentException("revealCards must == 3");
		}
		int extra = ScoreCalculator.totalOf(cards);
		revealPanel.setVisible(true);
		revealPanel.toFront();
		// The int total is widened to long and boxed for setValue.
		revealPanel.setValue(Long.valueOf(extra));		
	}
	
	@Override
	public void clearState() {
		// Only ClockPanel-level state is reset here; the reveal panel keeps its visibility and
		// value.
		super.clearState();
	}
	
	public void revealSlot(long value) {
		revealPanel.setVisible(true);
		revealPanel.toFront();
		revealPanel.setValue(value);
	}
	
	public abstract void selectSlot(int slotIndex);
	public abstract void setSlotEnabled(int slotIndex, boolean enabled);
	public abstract void dealCards(List<Card> cards);
	public abstract void moveSlot(int sourceIndex, int targetIndex);
	public abstract void setActive2(boolean active);
	public abstract boolean isBusy();
	public abstract void clearTable();
	public abstract void showCard(int center, CardSlotType middle);
	public abstract void showCards(List<Card> cards);
	public abstract void placeCard(int slotIndex, CardSlotType slotType);
	public abstract void resetPanel();
	public abstract void collectCards(List<Card> cards);
	public abstract void hideButtons();
	public abstract void showButtons();
	public abstract void discardCards(List<Card> cards);
	public abstract void openTurn();
	public abstract void closeTurn();
	public abstract void endTurn();
	public abstract Boolean canAct();
	public abstract boolean isLocked();
	public abstract void onShowBonus();
	public abstract void onHideBonus();
}
