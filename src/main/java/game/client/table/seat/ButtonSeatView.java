/*
 * Seat view for the seat fixed at the Clock_6 position, which adds a table of action buttons to
 * the inherited layout. The constructor wires each button and the model actor to a click listener
 * that sends a table command or opens a panel. The round hooks rebuild actionTable so it holds the
 * buttons for the current phase. Bet and card events first run the inherited chip and card
 * handling, then clear the buttons, and dealing only takes effect while the seat has a selection.
 */
package game.client.table.seat;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.actors.TileActorFactory;
import game.client.cards.Card;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepImage;
import game.client.command.GameActions;
import game.client.model.info.TurnTimer;
import game.client.screen.state.ScreenSize;
import game.client.ui.chip.ActionController;
import game.client.ui.chip.ChipBadge;
import game.client.ui.chip.ChipStack;
import game.client.ui.chip.CoinAnimation;
import game.client.ui.chip.InfoPanel;
import game.client.ui.chip.PanelAligner;
import game.client.ui.chip.PlayerChipPanel;
import game.client.ui.chip.ResultPanel;
import game.client.ui.chip.SparkleAnimation;
import game.client.ui.chip.SplitPanel;
import game.client.ui.dialog.MessageToast;

import java.util.List;

public class ButtonSeatView extends PositionedSeatView {

    private boolean dealt;

    private boolean finished = false;
    private boolean waiting = false;
    private boolean timedOut = false;
    final GameActions tableController;
    final ResultInfoPresenter presenter;
    private final ActionController actionController;
    private final Button insuranceButton, hitButton, standButton;
    private final Button splitButton, doubleButton, surrenderButton;
    private final MessageToast cardFacePanel;
    private final PanelAligner infoPanel;
    private final float seatWidth;
    final Table actionTable;

    public ButtonSeatView(ScreenSize screenSize, PlayerCard playerCard, SpeechBubble speechBubble, FrameAnimationActor frameActor,
                          SparkleAnimation insurancePanel, CoinAnimation doublePanel, SplitPanel splitPanel, ResultPanel resultPanel2, EffectLayer effectLayer,
                          ChipStack chipStack, InfoPanel dealerPanel, TileActorFactory deck, ChipBadge dealer, PlayerChipPanel infoBar, ResultInfoPresenter presenter,
                          GameActions tableController, Drawable facedownTile, ActionController actionController,
                          Button insuranceButton, Button hitButton, Button standButton, Button splitButton, Button doubleButton, Button surrenderButton,
                          CountdownLabel actionBar, MessageToast cardFacePanel, SweepImage sweep) {
        super(screenSize, TurnTimer.Clock_6, playerCard, speechBubble, frameActor, insurancePanel, doublePanel, splitPanel, resultPanel2, effectLayer,
                chipStack, dealerPanel, deck, dealer, infoBar, actionBar, sweep);
        this.tableController = tableController;
        this.presenter = presenter;
        this.actionController = actionController;

        this.insuranceButton = insuranceButton;
        this.hitButton = hitButton;
        this.standButton = standButton;
        this.splitButton = splitButton;
        this.doubleButton = doubleButton;
        this.surrenderButton = surrenderButton;
        this.cardFacePanel = cardFacePanel;
        // dealerPanel must also be a PanelAligner, or construction fails with a
        // ClassCastException.
        this.infoPanel = (PanelAligner) dealerPanel;
        splitButton.setPosition(75, 2);
        splitButton.setPosition(75, 2);
        surrenderButton.setPosition(75, 2);

        // Button-to-listener pairs: the insurance button opens the action controller, hit sends
        // call, stand sends fold, the model toggles the presenter, split sends ready, double sends
        // unready and surrender sends continue.
        insuranceButton.addListener(new DismissListener(this, actionController));
        hitButton.addListener(new DrawListener(this));
        standButton.addListener(new StandListener(this));
        model.addListener(new DoubleToggleListener(this));
        splitButton.addListener(new SplitListener(this));
        doubleButton.addListener(new SurrenderListener(this));
        surrenderButton.addListener(new InsuranceListener(this));

        // Virtual width of a 480-high screen; an aspect ratio of 16/9 gives about 853.3, so
        // actionTable is about 546.7 wide and 55 high.
        seatWidth = screenSize.getAspectRatio() * 480;

        actionTable = new Table();
        actionTable.setSize(seatWidth / 2 + 120, 55);
        actionTable.setPosition(playerCard.getX() - 140, 0);
        // Aligns the action controller's right edge with the seat width, 10 below the seat's
        // origin.
        actionController.setPosition(seatWidth - actionController.getWidth(), -10);

        addActor(actionTable);
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void showActionTable() {
        actionTable.setVisible(true);
    }

    @Override
    public void dealCards(List<Card> cards) {
        // The selection control is removed before the check below, so it is gone even when no
        // cards are dealt.
        removeSelection();
        actionTable.setVisible(true);

        if (hasSelection()) {
            if (cards.size() != 3) throw new IllegalArgumentException("dealCards must == 3");
            revealCards(cards);
            dealt = true;
            // The base call starts the three-card deal animation; the cards are then handed to the
            // dealer panel as pending.
            super.dealCards(cards);
            infoPanel.setPendingCards(cards);
        }
    }


    @Override
    public void setButtonsEnabled(boolean canDouble) {
        showActionTable();
        actionTable.clear();
        // Stand fills the left with expand, the insurance button is added only when canDouble is
        // true, and hit sits at the right, each 120 by 46.
        actionTable.add(standButton).width(120).height(46).expand().left();
        if(canDouble) {
            actionTable.add(insuranceButton).width(120).height(46).padRight(3);
        }
        actionTable.add(hitButton).width(120).height(46).right().padRight(3);
    }


    public void onSelectCards(List<Integer> selectedIdx) {
        actionController.setValues(selectedIdx);
    }

    public void removeSelection() {
        actionController.remove();
    }

    @Override
    public void reset() {
        // Restores the inherited round state through super.reset, then clears the flags, shows the
        // table and removes the selection.
        super.reset();
        finished = false;
        dealt = false;
        showActionTable();
        removeSelection();
    }

    @Override
    public void showSplitOption() {
        // Like onRoundEnd and onTurnEnd, this replaces all buttons with one 140 by 46 button at
        // the bottom right.
        actionTable.clear();
        waiting = false;
        actionTable.setVisible(true);
        actionTable.add(splitButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
    }

    @Override
    public void onRoundEnd() {
        actionTable.clear();
        timedOut = false;
        removeSelection();
        actionTable.setVisible(true);
        actionTable.add(surrenderButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
    }


    @Override
    public void onTurnStart() {
        placeholder.setVisible(true);
        placeholder.toFront();
        waiting = true;
        model.setHighlighted(waiting);

        // Only a single leftover button is cleared; after setButtonsEnabled(true), for example,
        // the three-button row stays and the double button is added as its fourth cell.
        if (actionTable.getChildren().size == 1) {
            actionTable.clear();
        }

        actionTable.setVisible(true);
        actionTable.add(doubleButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
    }


    @Override
    public void onTimeout() {
        timedOut = true;
        // As in onTurnStart, only a table holding exactly one button is emptied.
        if (actionTable.getChildren().size == 1) {
            actionTable.clear();
        }
    }

    public void clearButtons() {
        actionTable.clear();
    }

    public void disableTouch() {
        // With touch disabled the model and its children get no input, so DoubleToggleListener
        // does not fire.
        model.setTouchable(Touchable.disabled);
    }

    public void enableTouch() {
        model.setTouchable(Touchable.enabled);
    }

    @Override
    public void onHit(int amount) {
        // The inherited handler shows the chip badge and a status panel and animates chips before
        // the buttons are cleared.
        super.onHit(amount);
        actionTable.clear();
    }

    @Override
    public void onSplit(int amount) {
        super.onSplit(amount);
        actionTable.clear();
    }

    @Override
    public void onDouble(int amount) {
        super.onDouble(amount);
        actionTable.clear();
    }

    @Override
    public void onTurnEnd() {
        model.setHighlighted(false);
        placeholder.setVisible(false);
        actionTable.clear();
        waiting = false;
        actionTable.setVisible(true);
        actionTable.add(splitButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
    }
}
