/*
 * Local player's seat panel at the six o'clock position: it wires the cancel, show, pass, skip and
 * ready buttons and the player card to listener classes that call the GameController, and lays
 * those buttons out in two tables beside the player card. leftTable holds the cancel button after
 * a deal; rightTable holds one of the ready, pass or skip buttons depending on turn and ready
 * state. dealt, revealed and confirmed track the round and are cleared by resetPanel, onHideBonus
 * and hideButtons, while selectionPanel is shown and dismissed around dealing and selection.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.GlobalServices;
import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;
import game.client.bacay.control.GameController;
import game.client.bacay.logic.model.CardSlotType;
import game.client.bacay.clock.ClockPosition;
import game.client.bacay.ui.BacayBalanceTable;
import game.client.bacay.ui.BacayBetPanel;
import game.client.bacay.ui.BacayBetTable;
import game.client.bacay.ui.BacayCardRow;
import game.client.bacay.ui.BacayChipEffectGroup;
import game.client.bacay.ui.BacayScoreGroup;
import game.client.bacay.ui.CardRowGroup;
import game.client.bacay.ui.ChipTable;
import game.client.cards.Card;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.registry.MessageBuffer;
import game.client.screen.state.ScreenSize;

import java.util.List;

public class DealPanel extends ClockPanel {
	final ResultInfoPresenter hudHelper;
	/**
	 * Set by layoutHand, and so by every dealCards call; cleared by resetPanel.
	 */
	private boolean dealt;
	final GameController controller;
	/**
	 * Cleared by dealCards and resetPanel; showSelection and showSelectionAt take their indices as
	 * parameters instead.
	 */
	private List<Integer> pendingIndices;
	private final BacayBetPanel selectionPanel; 
	private final Button cancelButton;
	private final Button showButton;
	private final Button passButton;
	private final Button skipButton;
	private final Button readyButton;
	private BacayCardRow cardRow;
	private final Image overlay;
	/**
	 * Package-private so the listeners can clear or hide these tables directly.
	 */
	final Table leftTable;
	final Table rightTable;
	private boolean revealed = false;
	private boolean confirmed = false;
	private boolean waiting = false;	
	
	public DealPanel(ScreenSize screenSize, PlayerCard model, SpeechBubble bubble,
		FrameAnimationActor winEffect, 
		ChipTable revealPanel,
		EffectLayer effectLayer,
		BacayChipEffectGroup betEffectsLayer,
		CardRowGroup actor, 
		TileActorFactory cardLayer,
		BacayBetTable mainBetTableActor,
		BacayBalanceTable balanceActor,
		BacayScoreGroup scoreActor,
		ResultInfoPresenter hudHelper, 
		GameController interactionController,
		Drawable nameBgNinePatch,
		Drawable cardBgNinePatch,
		Drawable overlay,
		BacayBetPanel selectionPanel,
		Button cancelButton,
		Button showButton,
		Button passButton,
		Button skipButton,
		Button readyButton,
		Button readyActor,
		MessageBuffer chatBuffer
	) {
		
		// Fixes this seat at Clock_6; the remaining arguments go straight to ClockPanel.
		super(screenSize, 
				ClockPosition.Clock_6,
				model, bubble, winEffect, revealPanel, effectLayer, betEffectsLayer, actor, cardLayer, mainBetTableActor, balanceActor, scoreActor, readyActor, nameBgNinePatch, cardBgNinePatch, chatBuffer);
		this.controller = interactionController;
		this.hudHelper = hudHelper;
		this.selectionPanel = selectionPanel;
		this.cancelButton = cancelButton;
		this.showButton = showButton;
		this.passButton = passButton;
		this.skipButton = skipButton;
		this.readyButton = readyButton;
		// The row passed to ClockPanel as actor must be a BacayCardRow, or this cast throws
		// ClassCastException during construction.
		this.cardRow = (BacayCardRow) actor;		
		
		revealPanel.setScale(1.0f);
		
		this.cancelButton.addListener(new CancelListener(this));
		
		this.showButton.addListener(new ShowSelectionListener(this, selectionPanel));					
		
		// The listener sits on the player card, not on a button, so clicking the seat itself runs
		// ConfirmListener.
		this.model.addListener(new ConfirmListener(this));
		
		this.passButton.addListener(new PassListener(this));
		this.skipButton.addListener(new SkipListener(this));
		this.readyButton.addListener(new ReadyListener(this));
		
		this.overlay = new Image(overlay);
		// The overlay ignores touches so actors beneath it stay clickable, and it starts hidden.
		this.overlay.setTouchable(Touchable.disabled);
		this.overlay.setVisible(false);
		
		leftTable = new Table();
		// Width scales with the aspect ratio; at a ratio of 1.5 each table is 150 × 100. leftTable
		// starts 60 right of the player card's right edge, rightTable 120.
		leftTable.setSize(100 * screenSize.getAspectRatio(), 100);
		leftTable.setPosition(this.model.getX() + this.model.getWidth() + 60, 5);
		
		rightTable = new Table();
		rightTable.setSize(100 * screenSize.getAspectRatio(), 100);
		rightTable.setPosition(this.model.getX() + this.model.getWidth() + 120, 5);
		
		// Added in this order, so both tables draw above the overlay.
		addActor(this.overlay);
		addActor(leftTable);
		addActor(rightTable);
	}
	
	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}
	
	@Override
	public void dealCards(List<Card> cards) {
		// Re-shows leftTable, which ShowSelectionListener hides while the selection panel is open.
		hideSelectionPanel();
		showLeftTable();
		this.pendingIndices = null;
		
		// Only with a selection does the hand go through ClockPanel's deal and into the card row;
		// there it must hold exactly three cards, or IllegalArgumentException is thrown before the
		// super call.
		if (hasSelection()) {
			if (cards.size() != 3) {
				throw new IllegalArgumentException("dealCards must == 3");
			}
			super.dealCards(cards);
			this.dealt = true;
			layoutHand(cards);
			cardRow.setCards2(cards);
		}
				
		// Every path ends with an empty right table and just the cancel button in the left table.
		rightTable.clear();
		layoutHand(cards);
	}
	
	@Override
	public void showCard(int slotIndex, CardSlotType currentSlotSelection) {
		super.showCard(slotIndex, currentSlotSelection);
	}
	
	/**
	 * Marks the hand dealt, dismisses the selection panel and leaves only the cancel button in
	 * leftTable, in a 120 × 51 cell at its bottom-right.
	 */
	public void layoutHand(List<Card> hand) {
		dealt = true;
		selectionPanel.dismiss();			
		leftTable.clear();
		leftTable.add(cancelButton).width(120).height(51).expand().right().bottom();	
	}

	@Override
	public void collectCards(List<Card> cards) {
		super.collectCards(cards);
		hideSelectionPanel();
		leftTable.clear();
		rightTable.clear();
	}

	@Override
	public void showCards(List<Card> cards) {
		// Only the first card is shown, and an empty list throws IndexOutOfBoundsException; the
		// actor is first centred on the stage, then placeCard clears the row and slides it toward
		// the row's position.
		ModelActor cardActor = actorFactory.createActor(cards.get(0));
		Stage stage = getStage();
		cardActor.setPosition((stage.getWidth() - cardActor.getWidth()) / 2, (stage.getHeight() - cardActor.getHeight()) / 2);
		this.cardRow.placeCard((Actor) cardActor);      
	   leftTable.clear();
	   rightTable.clear();
	}
	
	public void showSelection(List<Integer> pendingIndices2, boolean cancelable) {
		// show selection panel in front of dealer
		if (!isBusy()) {
			leftTable.clear();
			selectionPanel.setSeat(null);
			selectionPanel.show(getStage(), this);		
			// Anchored to the right edge of the stage held by GlobalServices, 10 units below the
			// bottom.
			selectionPanel.setPosition(GlobalServices.getServices().get(Stage.class).getWidth() - selectionPanel.getWidth(), -10);
			selectionPanel.setValues(pendingIndices2);
				
			rightTable.clear();
		} else {
			// While busy no selection is offered, and both button tables are emptied.
			leftTable.clear();
			rightTable.clear();
		}
	}
	
	public void showLeftTable() {
		leftTable.setVisible(true);		
	}

	/**
	 * Unlike showSelection, this ignores isBusy, ties the panel to playerIndex and adds it
	 * straight to the stage, 160 left of the player card.
	 */
	public void showSelectionAt(List<Integer> pendingIndices, int playerIndex) {
		leftTable.clear();
		selectionPanel.setSeat(playerIndex);
		selectionPanel.setValues(pendingIndices);
		selectionPanel.setPosition(model.getX() - 160, 5);
		getStage().addActor(selectionPanel);
		rightTable.clear();
	}
	
	public void hideSelectionPanel() {
		selectionPanel.remove();
	}

	public boolean isDealt() {
		return dealt;
	}
		
	public boolean isRevealed() {
		return revealed;
	}
	
	@Override
	public void resetPanel() {
		// ClockPanel's reset runs first, then this panel's own round state is cleared.
		super.resetPanel();
		revealed = false;	
		this.dealt = false;
		this.pendingIndices = null;
		hideSelectionPanel();
	}

	@Override
	public void onHideBonus() {
		rightTable.clear();
		confirmed = false;
		leftTable.clear();
	}
	
	@Override
	public void onShowBonus() {
		waiting = true;
		// A lone button in rightTable is removed, along with leftTable's contents, when the bonus
		// appears; an empty table or one with more children is left as it is.
		if (rightTable.getChildren().size == 1) {
			leftTable.clear();
			rightTable.clear();
		}
	}
	
	public void clearRightTable() {
		rightTable.clear();
	}
	
	public void clearLeftTable() {
		leftTable.clear();
	}
	
	public void disableTouch() {
		model.setTouchable(Touchable.disabled);
	}
	
	public void enableTouch() {
		model.setTouchable(Touchable.enabled);
	}

	@Override
	public void hideButtons() {
		// Undoes what showButtons raised: level display, placeholder, confirmed and started.
		model.setLevelVisible(false);
		placeholder.setVisible(false);
		leftTable.clear();
		rightTable.clear();
		confirmed = false;
		started = false;
		// a guest no longer ready is offered its ready again
		if (!isOwner()) {
			showReadyButton();
		}
	}
	@Override
	public void openTurn() {
		rightTable.clear();
		waiting = false;
		leftTable.clear();		
		clearLeftTable();		
		// The turn offers only the ready button, in the same 120 × 51 bottom-right cell used for
		// the other buttons.
		rightTable.add(this.readyButton).width(120).height(51).expand().right().bottom();		
	}

	/**
	 * Offers the ready button alone in the right table, placed like the continue button.
	 */
	public void showReadyButton() {
		rightTable.clear();
		// Clicking it reaches PassListener, which calls the controller's pass.
		rightTable.add(this.passButton).width(120).height(51).expand().right().bottom();
	}

	@Override
	public void closeTurn() {		
	}

	@Override
	public void showButtons() {
		placeholder.setVisible(true);
		// Brought to front so it draws over sibling actors; confirmed is set before it drives the
		// level display.
		placeholder.toFront();
		confirmed = true;
		model.setLevelVisible(confirmed);
		// ready, as isLocked tells the table (the other seats' showButtons sets the same)
		started = true;
		// A single leftover button is cleared before skip is added, so a guest ends with one
		// button; a table with two or more children keeps them and gains skip.
		if (rightTable.getChildren().size == 1) {
			leftTable.clear();
			rightTable.clear();
		}
		// a ready guest may take its ready back
		if (!isOwner()) {
			rightTable.add(this.skipButton).width(120).height(51).expand().right().bottom();
		}
	}

	/**
	 * Slot moves and slot enabling do nothing for this seat.
	 */
	@Override
	public void moveSlot(int sourceIndex, int targetIndex) {
	}

	@Override
	public void setSlotEnabled(int slotIndex, boolean enabled) {
	}
}
