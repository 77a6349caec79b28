/*
 * Lays out and drives one seat's HUD on a clock-positioned table. The constructor places the
 * player model, speech bubble, card row, labels, confirm button and two 18x18 images according to
 * the ClockPosition, then adds them as children in a fixed draw order. The AbstractDealPanel
 * overrides show and hide these widgets and feed card actors into the CardRowGroup. total and
 * roundCount accumulate a score kept to its last digit, with 0 counted as 10. The started flag and
 * the pendingResult/lastResult pair carry turn state between calls, and resetPanel clears all of
 * it except lastResult.
 */
package game.client.board.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.bacay.clock.ClockPosition;
import game.client.table.score.ScoreCalculator;
import game.client.bacay.logic.model.CardSlotType;
import game.client.bacay.ui.BacayBalanceTable;
import game.client.bacay.ui.BacayBetTable;
import game.client.bacay.ui.BacayChipEffectGroup;
import game.client.bacay.ui.BacayScoreGroup;
import game.client.bacay.ui.CardRowGroup;
import game.client.bacay.ui.ChipTable;
import game.client.cards.Card;
import game.client.registry.MessageBuffer;
import game.client.screen.state.ScreenSize;
import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;
import game.client.chat.Anchor;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;

import java.util.ArrayList;
import java.util.List;

/**
 * UI panel cho 1 vị trí trên bàn đồng hồ.
 */
public class ClockPanel extends AbstractDealPanel {

    /**
     * Set by showButtons and cleared by hideButtons and resetPanel; isLocked reports it.
     */
    boolean started;
    /**
     * Last flag passed to setSlotEnabled. It is null until the first such call, and resetPanel
     * leaves it untouched, so clearState's null check only holds before that first call.
     */
    Boolean lastResult;
    /**
     * Tri-state value returned by canAct: null after construction or resetPanel, false after
     * moveSlot, true after setSlotEnabled. closeTurn treats any non-null value like a busy seat.
     */
    private Boolean pendingResult;
    /**
     * Counts discardCards calls since the last reset; the slot is revealed only when it reaches
     * exactly 3.
     */
    int roundCount = 0;
    /**
     * Running score, kept in 1..10 once any card has been counted; it is 0 only after construction
     * or resetPanel.
     */
    int total = 0;

    private ClockPosition clockType;
    /**
     * Package-private so ConfirmClickListener can hide it after sending its message.
     */
    Button confirmButton;

    private final BacayChipEffectGroup rewardPanel;
    private final CardRowGroup effectGroup;
    protected final TileActorFactory actorFactory;
    private final BacayBetTable timeLabel;
    private final BacayBalanceTable scoreLabel;
    private final BacayScoreGroup hintLabel;
    private final ChipTable bonusLabel;
    /**
     * Outgoing message queue, read directly by ConfirmClickListener.
     */
    final MessageBuffer actionSender;

    /**
     * Shown by setActive2; its visibility doubles as the isBusy flag.
     */
    protected final Image frameImage;

    /**
     * Shown once showCard runs and hidden again by resetPanel.
     */
    protected final Image badgeImage;

    public ClockPanel(ScreenSize screenInfo, ClockPosition clockType,
                      PlayerCard playerCard, SpeechBubble speechBubble, FrameAnimationActor frameAnimation,
                      ChipTable bonusLabel, EffectLayer chipEffectGroup, BacayChipEffectGroup rewardPanel,
                      CardRowGroup effectGroup, TileActorFactory actorFactory,
                      BacayBetTable timeLabel, BacayBalanceTable scoreLabel,
                      BacayScoreGroup hintLabel, Button confirmButton,
                      Drawable frameDrawable, Drawable badgeDrawable,
                      MessageBuffer actionSender) {
        super(screenInfo, playerCard, speechBubble, frameAnimation, bonusLabel, chipEffectGroup);
        this.clockType = clockType;

        this.confirmButton = confirmButton;
        this.rewardPanel = rewardPanel;
        this.effectGroup = effectGroup;
        this.actorFactory = actorFactory;
        this.timeLabel = timeLabel;
        this.scoreLabel = scoreLabel;
        this.hintLabel = hintLabel;
        this.bonusLabel = bonusLabel;
        this.actionSender = actionSender;
        // The four turn widgets start hidden; later calls show them.
        timeLabel.setVisible(false);
        this.confirmButton.setVisible(false);
        scoreLabel.setVisible(false);
        hintLabel.setVisible(false);
        confirmButton.setSize(40, 13);
        // Layout uses a virtual screen 480 units high whose width follows the aspect ratio. For
        // example, a 16/9 ratio gives totalWidth ≈ 853.3, and an 80x100 model then gives centerX =
        // 386.67, centerY = 190 and topY = 365.
        final float totalWidth = screenInfo.getAspectRatio() * 480;
        // The model's size must already be set by the superclass constructor, because every
        // position below is derived from it.
        float playerWidth = model.getWidth();
        float playerHeight = model.getHeight();
        float centerX = (totalWidth - playerWidth) / 2;
        float centerY = (480 - playerHeight) / 2;
        float topY = 480 - playerHeight - 15;
        frameImage = new Image(frameDrawable);
        badgeImage = new Image(badgeDrawable);
        // Each case first places the model, then arranges the other actors relative to
        // model.getX/getY. The confirm button and labels are placed relative to timeLabel, so
        // model and timeLabel must be positioned before them.
        switch (clockType) {
            case Clock_2: {
                // Clock_2 sits one model width plus 10 right of top centre; with the numbers
                // above, x = 80 + 386.67 + 10 = 476.67 and y = 365.
                model.setPosition(playerWidth + centerX + 10, topY);
                bubble.setAnchor(Anchor.TOP_CENTER);
                // The bubble anchor is taken from playerCard's current coordinates, not from the
                // model's.
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY() + 8);
                effectGroup.setPosition(model.getX() - 40 + (model.getWidth() - 22) / 2, model.getY() + 34);
                effectGroup.setOffset(30, -114);
                timeLabel.setPosition(model.getX(), model.getY() - timeLabel.getHeight() - 10);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() - this.confirmButton.getHeight() - 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() - scoreLabel.getHeight() - 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() - hintLabel.getHeight() - 24);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 10, model.getY() + 3);
                placeholder.setPosition(model.getX() + playerCard.getWidth(), model.getY());
                break;
            }
            case Clock_3: {
                // Clock_3 sits on the right edge, upper half: y = playerHeight + centerY - 20,
                // e.g. 100 + 190 - 20 = 270.
                model.setPosition(totalWidth - playerWidth - 5, playerHeight + centerY - 20);
                bubble.setAnchor(Anchor.TOP_RIGHT);
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY() + 8);
                effectGroup.setPosition(model.getX() - 42 + (model.getWidth() - 22) / 2, model.getY() + 34);
                effectGroup.setOffset(-40, -20);
                // The time label goes to the left of the model, centred vertically on it.
                timeLabel.setPosition(model.getX() - playerWidth - 15, model.getY() + (playerHeight - timeLabel.getHeight()) / 2);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() - this.confirmButton.getHeight() - 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() - scoreLabel.getHeight() - 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() - hintLabel.getHeight() - 10);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 8, model.getY());
                // Only Clock_3 and Clock_4 place effectLayer here; the check after the switch
                // leaves these two positions alone.
                effectLayer.setPosition(model.getX() - effectLayer.getWidth() - 40, model.getY());
                placeholder.setPosition(model.getX() - model.getWidth() + 5, model.getY());
                break;
            }
            case Clock_4: {
                // Clock_4 sits lower right: y = centerY - playerHeight, e.g. 190 - 100 = 90.
                model.setPosition(totalWidth - playerWidth - 5, centerY - playerHeight);
                bubble.setAnchor(Anchor.TOP_RIGHT);
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY() + 8);
                effectGroup.setPosition(model.getX() - 42 + (model.getWidth() - 22) / 2, model.getY() + 34);
                effectGroup.setOffset(-24, -20);
                timeLabel.setPosition(model.getX() - playerWidth - 5, model.getY() + (playerHeight - timeLabel.getHeight()) / 2);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() - this.confirmButton.getHeight() - 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() - scoreLabel.getHeight() - 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() - hintLabel.getHeight() - 10);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 8, model.getY());
                effectLayer.setPosition(model.getX() - effectLayer.getWidth() - 40, model.getY());
                placeholder.setPosition(model.getX() - model.getWidth() + 5, model.getY());
                break;
            }
            case Clock_6: {
                // Clock_6 sits at bottom centre, 4 units up, so its labels and button stack upward
                // above the model instead of downward.
                model.setPosition(centerX, 4);
                bubble.setAnchor(Anchor.BOTTOM_CENTER);
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() + 30, playerCard.getY() + playerCard.getHeight() + 8);
                effectGroup.setPosition(model.getX() - 30 + (model.getWidth() - 44) / 2, model.getY() + 25);
                effectGroup.setOffset(12, 80);
                // Only this seat sets bonusLabel's scale.
                bonusLabel.setScale(1.0f);
                timeLabel.setPosition(model.getX(), model.getY() + model.getHeight() + 10);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() + this.confirmButton.getHeight() + 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() + scoreLabel.getHeight() + 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() + hintLabel.getHeight() + 10);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 8, model.getY());
                // The y value is half of the model's top edge, e.g. (4 + 100) / 2 = 52 with the
                // example sizes.
                placeholder.setPosition(model.getX() + model.getWidth() + 10, (model.getY() + model.getHeight()) / 2);
                break;
            }
            case Clock_8: {
                // Clock_8 mirrors Clock_4 on the left edge at x = 5, with the time label to the
                // model's right.
                model.setPosition(5, centerY - playerHeight);
                bubble.setAnchor(Anchor.TOP_LEFT);
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY() + 8);
                effectGroup.setPosition(model.getX() - 34 + (model.getWidth() - 22) / 2, model.getY() + 34);
                effectGroup.setOffset(60, -20);
                timeLabel.setPosition(model.getX() + model.getWidth() + 9, model.getY() + (playerHeight - timeLabel.getHeight()) / 2);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() - this.confirmButton.getHeight() - 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() - scoreLabel.getHeight() - 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() - hintLabel.getHeight() - 10);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 8, model.getY());
                placeholder.setPosition(model.getX() + 20, model.getY() + model.getHeight());
                break;
            }
            case Clock_9: {
                // Clock_9 mirrors Clock_3 on the left edge.
                model.setPosition(5, playerHeight + centerY - 20);
                bubble.setAnchor(Anchor.TOP_LEFT);
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY() + 8);
                effectGroup.setPosition(model.getX() - 34 + (model.getWidth() - 22) / 2, model.getY() + 34);
                effectGroup.setOffset(90, -20);
                timeLabel.setPosition(model.getX() + model.getWidth() + 9, model.getY() + (playerHeight - timeLabel.getHeight()) / 2);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() - this.confirmButton.getHeight() - 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() - scoreLabel.getHeight() - 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() - hintLabel.getHeight() - 10);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 8, model.getY());
                placeholder.setPosition(model.getX() + 20, model.getY() + model.getHeight());
                break;
            }
            case Clock_10: {
                // Clock_10 sits one model width plus 10 left of top centre, e.g. 386.67 - 80 - 10
                // = 296.67.
                float offsetX = centerX - playerWidth - 10;
                model.setPosition(offsetX, topY);
                bubble.setAnchor(Anchor.TOP_CENTER);
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY() + 8);
                effectGroup.setPosition(model.getX() - 40 + (model.getWidth() - 22) / 2, model.getY() + 34);
                effectGroup.setOffset(30, -114);
                timeLabel.setPosition(model.getX(), model.getY() - timeLabel.getHeight() - 10);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() - this.confirmButton.getHeight() - 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() - scoreLabel.getHeight() - 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() - hintLabel.getHeight() - 24);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 10, model.getY() + 3);
                placeholder.setPosition(model.getX() + playerCard.getWidth(), model.getY());
                break;
            }
            case Clock_12: {
                // Clock_12 sits at top centre, and this case does not position placeholder.
                model.setPosition(centerX, topY);
                bubble.setAnchor(Anchor.TOP_CENTER);
                bubble.setAnchorPosition(playerCard.getX() + playerCard.getWidth() / 2, playerCard.getY() + 8);
                effectGroup.setPosition(model.getX() - 40 + (model.getWidth() - 22) / 2, model.getY() + 34);
                effectGroup.setOffset(30, -114);
                timeLabel.setPosition(model.getX(), model.getY() - timeLabel.getHeight() - 10);
                this.confirmButton.setPosition(timeLabel.getX(), timeLabel.getY() - this.confirmButton.getHeight() - 10);
                scoreLabel.setPosition(timeLabel.getX() + 10, timeLabel.getY() - scoreLabel.getHeight() - 10);
                hintLabel.setPosition(timeLabel.getX(), timeLabel.getY() - hintLabel.getHeight() - 24);
                frameImage.setPosition(model.getX() + model.getWidth() - frameImage.getWidth() + 10, model.getY());
                badgeImage.setPosition(model.getX() - 10, model.getY() + 3);
                break;
            }
        }
        // These two calls run for every seat and replace the scoreLabel and hintLabel positions
        // set inside the switch, so only timeLabel's per-seat position carries through to them.
        scoreLabel.setPosition(timeLabel.getX() + 15, timeLabel.getY() - scoreLabel.getHeight() - 5);
        hintLabel.setPosition(timeLabel.getX() - 10, timeLabel.getY() - hintLabel.getHeight() - 30);
        // A disabled touchable lets clicks pass through the frame to the actors beneath it.
        frameImage.setTouchable(Touchable.disabled);
        frameImage.setSize(18, 18);
        frameImage.setVisible(false);
        // Children draw in insertion order. The toFront calls below then move effectGroup,
        // effectLayer and bonusLabel to the end in that order, leaving bonusLabel topmost.
        addActor(effectGroup);
        addActor(model);
        addActor(bonusLabel);
        bonusLabel.setVisible(false);
        addActor(badgeImage);
        badgeImage.setVisible(false);
        badgeImage.setSize(18, 18);
        addActor(frameImage);
        addActor(timeLabel);
        addActor(this.confirmButton);
        addActor(scoreLabel);
        addActor(hintLabel);
        addActor(effectLayer);
        addActor(bubble);
        addActor(placeholder);
        frameAnimation.setVisible(true);
        effectGroup.toFront();
        // Seats other than Clock_3 and Clock_4 put effectLayer on the model's origin.
        if (clockType != ClockPosition.Clock_3 && clockType != ClockPosition.Clock_4) {
            effectLayer.setPosition(model.getX(), model.getY());
        }
        // bonusLabel follows effectGroup's final position, 10 units below it.
        bonusLabel.setPosition(effectGroup.getX(), effectGroup.getY() - 10);
        effectLayer.toFront();
        bonusLabel.toFront();
        // The listener receives the panel itself so it can reach actionSender and confirmButton.
        this.confirmButton.addListener(new ConfirmClickListener(this));
    }

    @Override
    public void setActive2(boolean bool) {
        // The same visibility is read back by isBusy and, through it, by closeTurn.
        frameImage.setVisible(bool);
        model.setHighlighted(bool);
    }

    @Override
    public boolean isBusy() {
        return frameImage.isVisible();
    }

    @Override
    public void showCards(List<Card> cards) {
        // Only the first card is used, so an empty list throws IndexOutOfBoundsException, and the
        // panel must be on a Stage because getStage is dereferenced.
        ModelActor cardActor = actorFactory.createActor(cards.get(0));
        Stage stage = getStage();
        // The actor starts at the stage centre before effectGroup.placeCard takes it over.
        cardActor.setPosition((stage.getWidth() - cardActor.getWidth()) / 2, (stage.getHeight() - cardActor.getHeight()) / 2);
        effectGroup.placeCard((Actor) cardActor);
    }

    @Override
    public void clearTable() {
        effectGroup.clear();
    }

    @Override
    public void dealCards(List<Card> cards) {
        // The cards argument is not read. Only when hasSelection() is true does this build three
        // blank actors, stack them at the stage centre and hand them to effectGroup.dealThree.
        confirmButton.setVisible(false);
        if (hasSelection()) {
            Stage stage = getStage();
            Actor first = actorFactory.createBlankActor();
            Actor second = actorFactory.createBlankActor();
            Actor third = actorFactory.createBlankActor();
            float startX = (stage.getWidth() - first.getWidth()) / 2;
            float startY = (stage.getHeight() - first.getHeight()) / 2;
            first.setPosition(startX, startY);
            second.setPosition(startX, startY);
            third.setPosition(startX, startY);
            // They are added to the stage itself, not to this panel, so their coordinates are
            // stage coordinates.
            stage.addActor(first);
            stage.addActor(second);
            stage.addActor(third);
            // first was added first, so raising it puts it above the other two at the same spot.
            first.toFront();
            effectGroup.dealThree(first, second, third);
        }
    }

    @Override
    public void collectCards(List<Card> cards) {
        // An actor is built for every card, and setCards replaces the row with them.
        List<ModelActor> cardActors = new ArrayList<>();
        for (Card card : cards) {
            cardActors.add(actorFactory.createActor(card));
        }
        effectGroup.setCards(cardActors);
        // Exactly three cards are revealed as a hand; any other count is scored and only the slot
        // value is revealed. total is added to rather than replaced, so a score from discardCards
        // carries in; e.g. total 4 plus cards summing 16 gives 20, then 0, then 10.
        if (cards.size() != 3) {
            // Chỉ lấy hàng đơn vị của tổng điểm; 0 được tính là 10
            total += ScoreCalculator.totalOf(cards);
            total %= 10;
            if (total == 0) {
                total = 10;
            }
            revealSlot(total);
        } else {
            revealCards(cards);
        }
    }

    @Override
    public void discardCards(List<Card> cards) {
        // Uses only the first card, the same as showCards; an empty list throws.
        effectGroup.placeCard(actorFactory.createActor(cards.get(0)));
        roundCount++;
        int previousTotal = total;
        // For example, a previous 7 plus a 3-point rank gives 10, then 0, then 10; a previous 10
        // plus 5 gives 15, then 5.
        total = ScoreCalculator.pointOf(cards.get(0).getRank()) + previousTotal;
        total %= 10;
        if (total == 0) {
            total = 10;
        }
        // The reveal happens only on exactly the third discard. A fourth discard before resetPanel
        // updates total without revealing.
        if (roundCount == 3) {
            revealSlot(total);
        }
    }

    @Override
    public void placeCard(int value, CardSlotType type) {
        // Slot types other than these two cases have no effect.
        switch (type) {
            case ChoiChuong:
                timeLabel.setVisible(true);
                timeLabel.setValue(value);
                break;
            case NhatAnTat:
                rewardPanel.collectChips(model, value);
        }
    }

    @Override
    public void showCard(int value, CardSlotType cardSlot) {
        // The cardSlot argument is ignored. Every call runs the chip animation on the model and
        // shows the badge, which stays visible until resetPanel.
        rewardPanel.collectChips(model, value);
        badgeImage.setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void resetPanel() {
        badgeImage.setVisible(false);
        timeLabel.setVisible(false);
        confirmButton.setVisible(false);
        scoreLabel.setVisible(false);
        hintLabel.setVisible(false);
        setActive2(false);
        effectGroup.clear();
        bonusLabel.setVisible(false);
        effectGroup.clearCards();
        // The score counters return to 0 so the next collectCards or discardCards starts fresh;
        // lastResult is kept.
        roundCount = 0;
        total = 0;
        // With this null, canAct returns null again and closeTurn falls back to its busy check.
        pendingResult = null;
        // the seat is ready again only as the player list it is laid out from says
        started = false;
    }

    @Override
    public void showButtons() {
        // Apart from resetPanel, this method and hideButtons are the only writers of started.
        model.setLevelVisible(true);
        placeholder.setVisible(true);
        placeholder.toFront();
        started = true;
    }

    @Override
    public boolean isLocked() {
        return started;
    }

    /**
     * Offers the side bet ("Biên") button on this seat while bets are open.
     */
    @Override
    public void onShowBonus() {
        confirmButton.setVisible(true);
    }

    @Override
    public void onHideBonus() {
        confirmButton.setVisible(false);
    }

    @Override
    public void openTurn() {

    }

    @Override
    public void clearState() {
        // The superclass reset runs first, then this seat's button and hint are hidden.
        super.clearState();
        confirmButton.setVisible(false);
        hintLabel.setVisible(false);
        // After the first setSlotEnabled this branch is skipped. Before that, it restores full
        // opacity, undoing moveSlot's 0.3 fade, and hides the label.
        if (lastResult == null) {
            scoreLabel.addAction(Actions.alpha(1));
            scoreLabel.setVisible(false);
        }
    }

    @Override
    public void hideButtons() {
        model.setLevelVisible(false);
        placeholder.setVisible(false);
        started = false;
    }

    @Override
    public void closeTurn() {
        // A highlighted seat, or one with a pending result, only loses its confirm button;
        // otherwise the score label is hidden instead.
        if (isBusy() || pendingResult != null) {
            confirmButton.setVisible(false);
        } else {
            scoreLabel.setVisible(false);
        }
    }

    @Override
    public void endTurn() {
        confirmButton.setVisible(false);
    }

    @Override
    public void moveSlot(int seat, int slot) {
        // Any moveSlot makes canAct return false and sends closeTurn down its first branch.
        pendingResult = false;
        // The own seat shows the hint with seat and slot. Any other seat shows the score label
        // faded to 30% opacity.
        if (seat == getSlot()) {
            confirmButton.setVisible(false);
            hintLabel.setVisible(true);
            hintLabel.setSeat(Integer.valueOf(seat));
            hintLabel.setScore(slot);
        } else {
            scoreLabel.setVisible(true);
            scoreLabel.setValue(slot);
            scoreLabel.addAction(Actions.alpha(0.3f));
        }
    }

    @Override
    public Boolean canAct() {
        // May return null; unboxing the result directly would throw NullPointerException.
        return pendingResult;
    }

    @Override
    public void setSlotEnabled(int value, boolean enabled) {
        // Both branches return scoreLabel and the model to full opacity, undoing moveSlot's fade;
        // only an enabled call shows the value.
        pendingResult = true;
        lastResult = enabled;
        if (enabled) {
            scoreLabel.addAction(Actions.alpha(1));
            model.addAction(Actions.alpha(1));
            scoreLabel.setVisible(true);
            scoreLabel.setValue(value);
        } else {
            scoreLabel.addAction(Actions.alpha(1));
            scoreLabel.setVisible(false);
            model.addAction(Actions.alpha(1));
        }
    }

    @Override
    public void selectSlot(int value) {
        // Runs the chip animation anchored on the model with the given value, the send counterpart
        // of collectChips used in placeCard and showCard.
        rewardPanel.sendChips(model, value);
    }
}
