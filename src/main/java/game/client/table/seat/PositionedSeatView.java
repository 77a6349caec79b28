/*
 * Places a seat's actors around its model actor on a 480-high virtual screen according to the
 * seat's clock position, then reacts to round events. Each bet event shows the chip badge with the
 * amount, animates chips from the chip stack toward the model and shows at most one of three
 * status panels, since every event hides them all first. Dealing sends three blank card actors
 * from the stage centre to the dealer panel. Revealing lays out face actors there before the
 * inherited scoring fills the result panel. Turn hooks toggle the model highlight and the
 * placeholder.
 */
package game.client.table.seat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;
import game.client.cards.Card;
import game.client.chat.Anchor;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepImage;
import game.client.model.info.TurnTimer;
import game.client.screen.state.ScreenSize;
import game.client.ui.chip.ChipBadge;
import game.client.ui.chip.ChipStack;
import game.client.ui.chip.CoinAnimation;
import game.client.ui.chip.InfoPanel;
import game.client.ui.chip.PlayerChipPanel;
import game.client.ui.chip.ResultPanel;
import game.client.ui.chip.SparkleAnimation;
import game.client.ui.chip.SplitPanel;

import java.util.ArrayList;
import java.util.List;

public class PositionedSeatView extends BaseSeatView {


    /**
     * Flags set by the hooks below: awaitingAction follows the turn, and the other three are set
     * by onHit, onDouble and onSplit respectively.
     */
    boolean awaitingAction, chipsPlaced, cardsDealt, cardsRevealed;

    private TurnTimer clockPosition;
    private final ChipStack chipStack;
    private final InfoPanel dealerPanel;
    protected final TileActorFactory deck;
    private final ChipBadge dealer;
    private final PlayerChipPanel infoBar;
    private final ResultPanel resultPanel2;
    private SparkleAnimation insurancePanel;
    private CoinAnimation doublePanel;
    private SplitPanel splitPanel;

    public PositionedSeatView(ScreenSize screenSize, TurnTimer clockPosition, PlayerCard playerCard, SpeechBubble speechBubble, FrameAnimationActor frameActor,
                              SparkleAnimation insurancePanel, CoinAnimation doublePanel, SplitPanel splitPanel, ResultPanel resultPanel2, EffectLayer effectLayer,
                              ChipStack chipStack, InfoPanel dealerPanel, TileActorFactory deck, ChipBadge dealer, PlayerChipPanel infoBar, CountdownLabel actionBar, SweepImage countdown) {
        super(screenSize, playerCard, speechBubble, frameActor, resultPanel2, effectLayer, actionBar, clockPosition, countdown);
        this.clockPosition = clockPosition;
        this.chipStack = chipStack;
        this.dealerPanel = dealerPanel;
        this.deck = deck;
        this.dealer = dealer;
        this.infoBar = infoBar;
        this.resultPanel2 = resultPanel2;
        this.insurancePanel = insurancePanel;
        this.doublePanel = doublePanel;
        this.splitPanel = splitPanel;
        // Both start hidden; the bet hooks below show the chip badge.
        dealer.setVisible(false);
        infoBar.setVisible(false);

        // rewardX and rewardY centre the model; with aspect 16/9 the width is about 853.3, and a
        // 100x120 model gives rewardX about 376.7, rewardY 180 and dealerY 480-120-15 = 345, a top
        // row 15 below the screen top.
        float width = screenSize.getAspectRatio() * 480;
        float modelW = model.getWidth();
        float modelH = model.getHeight();
        float rewardX = (width - modelW) / 2;
        float rewardY = (480 - modelH) / 2;
        float padding = 15f;
        float knobOffsetX = 10;
        float dealerY = 480 - model.getHeight() - padding;
        // A null clockPosition throws here; a value with no case skips all placement, leaving
        // every actor where it was.
        switch (clockPosition) {
            case Clock_10: {
                // Sits one model width plus 10 left of the centred slot, e.g. 376.7-100-10 =
                // 266.7, mirroring Clock_2 at 100+376.7+10 = 486.7.
                float modelX = rewardX - model.getWidth() - 10;
                float modelY = dealerY;

                model.setPosition(modelX, modelY);

                bubble.setAnchor(Anchor.TOP_CENTER);
                float centerX = playerCard.getX() + playerCard.getWidth() / 2f;
                float topY = playerCard.getY() + 8;
                bubble.setAnchorPosition(centerX, topY);

                float d_cardX = model.getX() - 40 + (model.getWidth() - 22) / 2;
                float d_cardY = model.getY() + 34;
                dealerPanel.setPosition(d_cardX, d_cardY);

                dealerPanel.setOffset(30, -114);
                float h_cardX = model.getX();
                // The chip badge sits 20 below the model, its info bar just under the badge, and
                // the placeholder and status panels just under the model.
                float h_cardY = model.getY() - dealer.getHeight() - 20;
                dealer.setPosition(h_cardX, h_cardY);
                this.infoBar.setPosition(dealer.getX() + 10, dealer.getY() - this.infoBar.getHeight() - 1);
                placeholder.setPosition(model.getX(), model.getY() - 25);
                this.splitPanel.setPosition(model.getX() + 10, model.getY() - 28);
                this.doublePanel.setPosition(model.getX() + 10, model.getY() - 28);
                this.insurancePanel.setPosition(model.getX() + 10, model.getY() - 28);
            }
            break;
            case Clock_2: {
                float modelX = model.getWidth() + rewardX + knobOffsetX;
                float modelY = dealerY;

                model.setPosition(modelX, modelY);

                bubble.setAnchor(Anchor.TOP_CENTER);
                float centerX = playerCard.getX() + playerCard.getWidth() / 2f;
                float topY = playerCard.getY() + 8;
                bubble.setAnchorPosition(centerX, topY);

                float d_cardX = model.getX() - 40 + (model.getWidth() - 22) / 2;
                float d_cardY = model.getY() + 34;
                dealerPanel.setPosition(d_cardX, d_cardY);

                dealerPanel.setOffset(30, -114);
                float h_cardX = model.getX();
                float h_cardY = model.getY() - dealer.getHeight() - 20;
                dealer.setPosition(h_cardX, h_cardY);
                this.infoBar.setPosition(dealer.getX() + 10, dealer.getY() - this.infoBar.getHeight() - 1);
                placeholder.setPosition(model.getX(), model.getY() - 25);
                this.splitPanel.setPosition(model.getX() + 10, model.getY() - 28);
                this.doublePanel.setPosition(model.getX() + 10, model.getY() - 28);
                this.insurancePanel.setPosition(model.getX() + 10, model.getY() - 28);
            }
            break;
            case Clock_3: {
                // Right edge, 5 in from the screen side and centred vertically; the badge, panels
                // and placeholder go to its left.
                model.setPosition(width - model.getWidth() - 5, rewardY);

                bubble.setAnchor(Anchor.TOP_RIGHT);
                float centerX = playerCard.getX() + playerCard.getWidth() / 2f;
                float topY = playerCard.getY() + 8;
                bubble.setAnchorPosition(centerX, topY);

                dealerPanel.setPosition(model.getX() - 42 + (model.getWidth() - 22) / 2, model.getY() + 34);
                dealerPanel.setOffset(-20, -10);
                dealer.setPosition(model.getX() - model.getWidth() - 15, model.getY() + (model.getHeight() - dealer.getHeight()) / 2);
                this.infoBar.setPosition(dealer.getX() + 10, dealer.getY() - this.infoBar.getHeight() - 1);
                this.insurancePanel.setPosition(model.getX() - model.getWidth() - 10, model.getY() + 5);
                // Only this position places the effect layer itself; the checks after the switch
                // leave it here.
                this.effectLayer.setPosition(model.getX() - this.effectLayer.getWidth() - 40, model.getY());
                placeholder.setPosition(model.getX() - model.getWidth() - 20, model.getY() + 40);
                this.doublePanel.setPosition(model.getX() - model.getWidth() - 10, model.getY() + 5);
                this.splitPanel.setPosition(model.getX() - model.getWidth() - 10, model.getY() + 5);

            }
            break;
            case Clock_6: {
                float modelX = rewardX;
                // Bottom centre, 25 above the screen bottom; the badge, info bar and placeholder
                // are stacked above the model and the panels sit at its top-right corner.
                float modelY = 25;

                model.setPosition(modelX, modelY);

                // The bubble hangs from its bottom centre, 30 right of the player card's right
                // edge and 8 above its top.
                bubble.setAnchor(Anchor.BOTTOM_CENTER);
                float centerX = playerCard.getX() + playerCard.getWidth() + 30;
                float topY = playerCard.getY() + playerCard.getHeight() + 8;
                bubble.setAnchorPosition(centerX, topY);

                dealerPanel.setPosition(model.getX() - 30 + (model.getWidth() - 44) / 2, model.getY() + 25);
                dealerPanel.setOffset(12, 90);
                dealer.setPosition(model.getX(), model.getY() + model.getHeight() + 10);
                this.infoBar.setPosition(dealer.getX() + 10, dealer.getY() + this.infoBar.getHeight() + 1);
                placeholder.setPosition(model.getX() + 20, model.getY() + model.getHeight() + 10);
                this.splitPanel.setPosition(model.getX() + model.getWidth(), model.getY() + model.getHeight() + 5);
                this.insurancePanel.setPosition(model.getX() + model.getWidth(), model.getY() + model.getHeight() + 5);
                this.doublePanel.setPosition(model.getX() + model.getWidth(), model.getY() + model.getHeight() + 5);
            }
            break;
            case Clock_9:
                // Left edge, 5 in and centred vertically, mirroring Clock_3 with everything to its
                // right.
                model.setPosition(5, rewardY);

                bubble.setAnchor(Anchor.TOP_LEFT);
                float centerX = playerCard.getX() + playerCard.getWidth() / 2f;
                float topY = playerCard.getY() + 8;
                bubble.setAnchorPosition(centerX, topY);

                dealerPanel.setPosition(model.getX() - 34 + (model.getWidth() - 22) / 2, model.getY() + 34);
                dealerPanel.setOffset(45, -10);
                dealer.setPosition(model.getX() + model.getWidth() + 20, model.getY() + (model.getHeight() - dealer.getHeight()) / 2);
                this.infoBar.setPosition(dealer.getX() + 10, dealer.getY() - this.infoBar.getHeight() - 1);
                placeholder.setPosition(model.getX() + 60, model.getY() + 40);
                this.insurancePanel.setPosition(model.getX() + model.getWidth() + 10, model.getY() + 5);
                this.doublePanel.setPosition(model.getX() + model.getWidth() + 10, model.getY() + 5);
                this.splitPanel.setPosition(model.getX() + model.getWidth() + 10, model.getY() + 5);
                break;
        }

        // Scene2d draws children in the order added, so later actors here, such as the bubble,
        // placeholder and panels, draw over the model and the dealer panel until the toFront calls
        // below reorder them.
        addActor(dealerPanel);
        addActor(model);
        addActor(resultPanel2);
        resultPanel2.setVisible(false);
        addActor(dealer);
        addActor(infoBar);
        addActor(this.effectLayer);
        addActor(bubble);
        addActor(placeholder);
        addActor(splitPanel);
        addActor(doublePanel);
        addActor(insurancePanel);

        // sweep placement & properties
        countdown.setVisible(false);
        countdown.toBack();

        // ensure player card is in front
        playerCard.toFront();

        // add countdown actor to scene
        addActor(countdown);

        // sweep should not block UI interaction
        countdown.setTouchable(Touchable.disabled);

        // actionBar init
        actionBar.setVisible(false);
        addActor(actionBar);

        // A new seat starts with the placeholder and all three status panels hidden.
        hideCards();
        frameActor.setVisible(true);

        dealerPanel.toFront();
        if (clockPosition != TurnTimer.Clock_3) {
            this.effectLayer.setPosition(model.getX(), model.getY());
        }
        // This placement stays for Clock_3; every other position moves the result panel to 5 left
        // of the dealer panel and the effect layer to the model's origin just below.
        resultPanel2.setPosition(dealerPanel.getX() + 10, dealerPanel.getY() - 10);

        // pos result & effect
        if (clockPosition != TurnTimer.Clock_3) {
            this.effectLayer.setPosition(model.getX(), model.getY());
            resultPanel2.setPosition(dealerPanel.getX()-5, dealerPanel.getY() - 10);
        }
        // The effect layer and then the result panel are raised last, so the result panel is the
        // seat's topmost child.
        this.effectLayer.toFront();
        resultPanel2.toFront();
    }

    @Override
    public void dealCards(List<Card> selection) {
        // Without a selection nothing is dealt; the seat must also be on a stage, since getStage
        // is used unchecked.
        if (!hasSelection()) return;
        Stage stage = getStage();
        Actor stackA = deck.createBlankActor();
        Actor stackB = deck.createBlankActor();
        Actor stackC = deck.createBlankActor();
        // Blank actors start at the stage centre; an 800x480 stage and a 60x80 card actor give
        // (370, 200).
        float startX = (stage.getWidth() - stackA.getWidth()) / 2f;
        float startY = (stage.getHeight() - stackA.getHeight()) / 2f;
        stackA.setPosition(startX, startY);
        stackB.setPosition(startX, startY);
        stackC.setPosition(startX, startY);

        // They go on the stage rather than this group, so their coordinates are stage coordinates.
        stage.addActor(stackA);
        stage.addActor(stackB);
        stage.addActor(stackC);

        stackA.toFront();


        // The dealer panel receives the three blank actors, with stackA drawn topmost.
        dealerPanel.dealThree(stackA, stackB, stackC);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
    }

    @Override
    public void reset() {
        // Clears the round's chip badge, dealer panel cards and result, and zeroes the bet total;
        // the base class has no reset to call.
        dealer.setVisible(false);
        dealerPanel.clear();
        resultPanel2.setVisible(false);
        dealerPanel.clearCards();
        totalBet = 0;
    }

    @Override
    public void onTurnStart() {
        model.setHighlighted(true);
        placeholder.setVisible(true);
        placeholder.toFront();
        awaitingAction = true;

    }

    /**
     * showSplitOption, onTimeout, onRoundEnd and setButtonsEnabled do nothing here; ButtonSeatView
     * supplies the button handling.
     */
    public void showSplitOption() {
    }

    public void onTimeout() {

    }

    @Override
    public void onRoundEnd() {

    }

    @Override
    public void clearState() {
        // The base call hides the result panel, action bar and countdown; hideCards then hides the
        // placeholder and status panels.
        super.clearState();
        hideCards();
    }

    @Override
    public void setButtonsEnabled(boolean bool) {
    }

    @Override
    public void onTurnEnd() {
        model.setHighlighted(false);
        placeholder.setVisible(false);
        awaitingAction = false;

    }

    @Override
    public void onHit(int betAmount) {
        // Each bet hook hides the placeholder and all panels first, so only the panel of the
        // latest event shows: the split panel here, the double panel for onDouble, the insurance
        // panel for onSplit, and none for onBetPlaced.
        hideCards();
        chipsPlaced = true;
        dealer.setVisible(true);
        dealer.setChips(betAmount);
        splitPanel.setVisible(true);
        chipStack.animateChips(model, betAmount);

    }

    @Override
    public void onDouble(int betAmount) {
        hideCards();
        cardsDealt = true;
        dealer.setVisible(true);
        dealer.setChips(betAmount);
        doublePanel.setVisible(true);
        chipStack.animateChips(model, betAmount);
    }

    @Override
    public void onSplit(int betAmount) {
        hideCards();
        // Unlike the other bet hooks, this one animates no chips.
        cardsRevealed = true;
        dealer.setVisible(true);
        dealer.setChips(betAmount);
        insurancePanel.setVisible(true);
    }

    @Override
    public void onBetPlaced(int betAmount) {
        hideCards();
        dealer.setVisible(true);
        dealer.setChips(betAmount);
        chipStack.animateChips(model, betAmount);

    }

    private void hideCards() {
        placeholder.setVisible(false);
        insurancePanel.setVisible(false);
        doublePanel.setVisible(false);
        splitPanel.setVisible(false);
    }

    @Override
    public void onReveal(List<Card> cards) {
        // A null list or one without exactly three cards is ignored here, whereas revealCards
        // throws on a wrong count.
        if (cards != null && cards.size() == 3) {
            resultPanel2.setVisible(true);
            List<ModelActor> actors = new ArrayList<>();
            for (Card c : cards) {
                actors.add(deck.createActor(c));
            }
            dealerPanel.layoutCards(actors);
            // resultPanel2 is the same panel the base class scores into, so revealCards fills the
            // panel that was just made visible.
            revealCards(cards);
        }
    }

}
