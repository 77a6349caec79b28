/*
 * Abstract seat view that holds the widgets every seat shares (result panel, action bar, countdown
 * sweep), keeps the seat's running bet total and declares the round hooks that subclasses fill in.
 * Revealing a three-card hand scores it and evaluates its type, then shows either the numeric
 * total or the type on the result panel. clearState hides those shared widgets, and showSeat lays
 * the countdown sweep over the model actor.
 */
package game.client.table.seat;

import game.client.cards.Card;
import game.client.chat.BaseResultPanel;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepImage;
import game.client.model.info.TurnTimer;
import game.client.screen.state.ScreenSize;
import game.client.table.score.CardComparator;
import game.client.table.score.HandEvaluator;
import game.client.table.score.HandResult;
import game.client.table.score.HandType;
import game.client.table.score.RankComparator;
import game.client.table.score.ScoreCalculator;
import game.client.table.score.SuitComparator;
import game.client.ui.chip.ResultPanel;

import java.util.List;

public abstract class BaseSeatView extends BaseResultPanel {

    protected final ScreenSize screenSize;
    private final ResultPanel resultPanel;
    protected final CountdownLabel actionBar;
    public SweepImage countdown;
    private final TurnTimer clockPosition;
    /**
     * Running bet for this seat; addBet adds to it and PositionedSeatView.reset sets it back to 0.
     */
    protected int totalBet;

    public BaseSeatView(ScreenSize screenSize, PlayerCard playerCard, SpeechBubble speechBubble, FrameAnimationActor frameActor, ResultPanel resultPanel, EffectLayer effectLayer, CountdownLabel actionBar, TurnTimer clockPosition, SweepImage countdown) {
        super(playerCard, speechBubble, frameActor, effectLayer);
        this.screenSize = screenSize;
        this.resultPanel = resultPanel;
        this.actionBar = actionBar;
        this.countdown = countdown;
        this.clockPosition = clockPosition;
    }

    // The seat index is the panel's slot, which hasSelection reads.
    public void setSeatIndex(int index) {
        setSlot(index);
    }

    public int getSeatIndex() {
        return getSlot();
    }

    /**
     * Adds a bet of this round to the seat's total; the pot shows the sum over the seats.
     */
    public void addBet(int amount) {
        totalBet += amount;
    }

    public int getTotalBet() {
        return totalBet;
    }

    public void revealCards(List<Card> cards) {
        // Exactly three cards are required; any other count throws before the result panel is
        // touched.
        if (cards.size() != 3)
            throw new IllegalArgumentException("revealCards must == 3");
        int total = ScoreCalculator.totalOf(cards);
        // A total of 10 is shown as 0, so totalOf returning 10 puts 0 on the panel while 7 stays
        // 7; the value is only used for Diem hands.
        if (total == 10) total = 0;
        resultPanel.setVisible(true);
        resultPanel.toFront();
        // Cards are ordered by rank and then by suit for the evaluator.
        CardComparator cardComparator = new CardComparator(new RankComparator(), new SuitComparator());
        HandEvaluator handEvaluator = new HandEvaluator(cardComparator);
        HandResult result = handEvaluator.evaluate(cards);
        // A Diem hand shows the number; every other type shows its hand type instead.
        if (result.getType() == HandType.Diem) resultPanel.setAmount(Long.valueOf(total));
        else resultPanel.setHandType(result.getType());
    }


    @Override
    public void clearState() {
        super.clearState();
        resultPanel.setVisible(false);
        actionBar.setVisible(false);
        countdown.setVisible(false);
    }

    public abstract void reset();

    public abstract void onBetPlaced(int amount);

    public abstract void dealCards(List<Card> cards);

    public abstract void setButtonsEnabled(boolean canDouble);

    public abstract void onTurnStart();

    public abstract void onHit(int amount);

    public abstract void onReveal(List<Card> cards);

    public abstract void onTurnEnd();

    public abstract void onDouble(int amount);

    public abstract void onRoundEnd();

    public abstract void onSplit(int amount);


    public void showSeat(int seat) {
        // The sweep is one unit larger than the model on each axis, so a 100x120 model gives a
        // 101x121 sweep, placed at the model's origin.
        countdown.setSize(model.getWidth()+ 1, model.getHeight()+1);
        countdown.start(seat);
        countdown.setVisible(true);
        countdown.setPosition(model.getX(), model.getY());
    }
}
