package game.client.board.drag;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.client.actors.ModelActor;
import game.client.actors.TileActor;
import game.client.actors.TileActorFactory;
import game.client.assets.SoundManager;
import game.client.assets.SoundPlayer;
import game.client.assets.TaiXiuTextures;
import game.client.cards.Card;
import game.client.chat.Anchor;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.config.MauBinhConfig;
import game.client.poker.hand.HandClassifier;
import game.client.poker.hand.HandEvaluator;
import game.client.poker.hand.HandRank;
import game.client.poker.hand.HandResult;
import game.client.poker.hand.HandType;
import game.client.poker.hand.SequenceChecker;
import game.client.room.sender.GameSender;
import game.client.room.state2.Side;
import game.client.room.view.HandView;
import game.client.room.view.IconColumn;
import game.client.room.view.OutcomeBadge;
import game.client.room.view.RankingTable;
import game.client.room.view.ResultBadge;
import game.client.screen.state.ScreenSize;
import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Panel for the local player's Mậu Binh hand: deals the cards into three rows,
 * evaluates the rows, shows the result badges and manages the button tray.
 */
public class HandSelectionPanel extends ResultPopup {

    /** The cards most recently dealt or set on this panel. */
    private Collection<Card> cards;

    boolean autoHold;

    boolean autoDiscard;

    // ─── Card row lists ───────────────────────────────────────────────────────

    /** Actors currently in the first row. */
    List<Actor> firstRowCards = new ArrayList<>();
    /** Actors currently in the second row. */
    List<Actor> secondRowCards = new ArrayList<>();
    /** Actors currently in the third row. */
    List<Actor> thirdRowCards = new ArrayList<>();
    /** All dealt card actors in deal order, used when recalculating row indices. */
    List<Actor> dealtCards = new ArrayList<>();

    /** Hand evaluator for the card rows. */
    HandEvaluator evaluator = new HandEvaluator();

    final ActorGestureListener cardTapListener = new TileDragListener(this);

    /** Set by {@link #onTouch}; cleared whenever the button tray is rebuilt. */
    private boolean handRevealed = false;

    /** Set by {@link #onPass}, cleared by {@link #onBack}. */
    private boolean passed = false;

    boolean finished = false;

    /** Set once {@link #onShow} has run; cleared by {@link #hidePanels}. */
    private boolean actionTaken = false;

    // ─── Injected dependencies ────────────────────────────────────────────────

    final ResultInfoPresenter gameState;
    /** Sender for the announce and done messages. */
    final GameSender controller2;
    /** Hand-type label / special-card tracker panel. */
    HandView handView;
    public final MessageToast skin;
    public final PopupManager atlas;

    /** Full-screen background image. */
    private Image background;

    // ─── Layout constants ─────────────────────────────────────────────────────

    /** Logical width of the main 480-unit-high game board (aspect-ratio adjusted). */
    private float tableWidth;
    /** Logical height of the main game board (always 480). */
    private float tableHeight;

    // ─── Core UI components ───────────────────────────────────────────────────

    /** Group that holds the card actors. */
    final Group cardGroup;

    /** Card-to-actor map. */
    private final Map<Card, ModelActor> actors;

    // ─── Control buttons ──────────────────────────────────────────────────────

    /** Added to the tray by {@link #showBetButton} and {@link #setEnabled}. */
    private final Button betButton;
    /** Added to the tray by {@link #onTouch}. */
    private final Button raiseButton;
    /** Added to the tray by {@link #onBack}. */
    private final Button callButton;
    /** Added to the tray by {@link #reset}. */
    final Button drawButton;
    /** Added to the tray by {@link #onShow}. */
    private final Button checkButton;

    /** Tray of action buttons. */
    Table buttonTable;

    /** Icon column shown together with the score table. */
    IconColumn handResultView;

    /** Panel showing each row's type label. */
    private RankingTable scoreView;

    /** Win / lose / draw badge. */
    private OutcomeBadge actionPanel;

    Group overlay;

    /**
     * Full constructor.
     *
     * <p>Passes the shared screen components to the {@link ResultPopup} base
     * class, keeps the panel-specific ones, lays out the widgets and wires the
     * button listeners.</p>
     */
    public HandSelectionPanel(ScreenSize screenSize, GameSender gameSender,
                              ResultInfoPresenter presenter,
                              Button draw, Button cancel, Button start, Button reset,
                              Button shuffle, MauBinhConfig config,
                              PlayerCard playerCard, SpeechBubble player,
                              EffectLayer effect, TileActorFactory cardInfo,
                              CountdownLabel time,
                              Actor actor1, Actor actor2, Actor actor3,
                              Actor anotherActor, Actor xactor5,
                              HandView badge, ResultBadge winBadge,
                              IconColumn ruleView, RankingTable scoreTable,
                              OutcomeBadge actionPanel, Group overlay,
                              MessageToast skin, PopupManager manager, Image bg) {
        super(screenSize, config, playerCard, player, effect, cardInfo, time,
                actor1, actor2, actor3, anotherActor, xactor5,
                badge, winBadge, Side.MAIN);
        this.gameState = presenter;
        this.controller2 = gameSender;
        this.handView = badge;
        this.skin = skin;
        this.atlas = manager;
        this.background = bg;
        // The right panel sits behind the other widgets and stays hidden until a hand result is
        // shown.
        this.addActor(rightPanel);
        rightPanel.toBack();
        rightPanel.setVisible(false);

        // ── Table background dimensions (480 high, aspect-adjusted) ──────────
        tableWidth  = screenSize.getAspectRatio() * 480f;
        tableHeight = 480f;

        bg.setSize(tableWidth, tableHeight);
        bg.setPosition(0, 0);
        // The background stays hidden until a deal or the layout 2 arrangement shows it.
        bg.setVisible(false);   // hidden until the cards are laid out
        this.addActor(bg);

        // ── Position components around the player's seat ───────────────────────
        model.setPosition(200, 5);
        // The effect sits 40 units to the left of the model, level with it.
        effect.setPosition(model.getX() - effect.getWidth() - 40, model.getY());
        topPanel.setPosition(model.getX() + playerCard.getWidth() + 10,
                model.getY() + playerCard.getHeight() - 10);

        cardGroup = new Group();
        actors    = new HashMap<>(10);

        player.setAnchor(Anchor.TOP_LEFT);
        player.setAnchorPosition(playerCard.getX() + playerCard.getWidth() + 10,
                playerCard.getHeight() + 40);

        // ── Wire up control buttons ───────────────────────────────────────────
        betButton = start;
        // The bet, raise and call buttons all share the same spot; the tray decides which one is
        // shown.
        betButton.setPosition(75, 2);
        raiseButton = reset;
        raiseButton.setPosition(75, 2);
        callButton = shuffle;
        callButton.setPosition(75, 2);

        rightPanel.setPosition(model.getX(), model.getY() + 10 + model.getHeight());
        rightPanel.setScale(0.7f);

        badge.setPosition(playerCard.getX() + 278, playerCard.getY() + 175);
        this.badge.setPosition(model.getX(), model.getY() + 10);
        model.addListener(new ToggleMenuClickListener(this, playerCard));

        drawButton = draw;
        // Each listener gets this panel so its click can drive the panel's state changes.
        drawButton.addListener(new SubmitClickListener(this));
        checkButton = cancel;
        checkButton.addListener(new CancelClickListener(this));
        betButton.addListener(new ConfirmClickListener(this));
        raiseButton.addListener(new ResetClickListener(this));
        callButton.addListener(new ShuffleClickListener(this));

        // ── Button tray ────────────────────────────────────────────────────────
        buttonTable = new Table();
        buttonTable.setSize(200, 60);
        // The tray is placed relative to the right edge, 150 units in from it.
        buttonTable.setPosition(tableWidth - 150, 10);

        // ── Auxiliary panels ───────────────────────────────────────────────────
        this.handResultView = ruleView;
        this.scoreView      = scoreTable;
        this.actionPanel    = actionPanel;
        this.overlay        = overlay;

        badge.toFront();
        // The outcome badge is also anchored to the right edge, 190 units in.
        actionPanel.setPosition(tableWidth - 190, 0);
        actionPanel.setVisible(false);
        this.addActor(actionPanel);
        scoreTable.setSize(150, 100);
        scoreTable.setPosition(13, 10);
        scoreTable.setVisible(false);
        this.addActor(scoreTable);
        ruleView.setPosition(220, 120);
        ruleView.setVisible(false);
        this.addActor(ruleView);

        // The card group is added after the badges and score table, so the cards draw over them;
        // the tray is added last and draws on top.
        this.addActor(cardGroup);
        this.addActor(buttonTable);
    }

    // ─── Public API ───────────────────────────────────────────────────────────

    /**
     * Sets the revealed flag.
     *
     * @param revealed new flag value
     */
    public void setRevealed(boolean revealed) {
        handRevealed = revealed;
    }

    /**
     * Applies the slot setting and deals the given cards with
     * {@link #animateDeal}.
     *
     * @param seatSetting slot setting passed to the base class
     * @param cards       collection of card models to deal
     */
    public void displayHands(int seatSetting, Collection<Card> cards) {
        // The slot is set before the deal so the base class uses the new setting.
        setSlot(seatSetting);
        animateDeal(cards);
    }

    /**
     * Lays the dealt cards out in three rows.
     *
     * <p>Layout 2 shows the background, uses wider spacing and larger cards,
     * attaches drag listeners and evaluates the rows. Layout 1 uses tighter
     * spacing and stacks the rows from the third to the first.</p>
     *
     * @param seatLayout 1 or 2
     */
    public void arrangeCardRows(int seatLayout) {
        int gap, baseX;
        if (seatLayout == 2) { background.setVisible(true); gap = 63; baseX = 200; }
        else                  {                                  gap = 40; baseX = 242; }
        // The rows are rebuilt from dealtCards, so their contents follow the order of that list,
        // not the previous row lists.
        firstRowCards.clear(); secondRowCards.clear(); thirdRowCards.clear(); cardGroup.clear();

        int rowIdx = 0, forestCol = 0, startY = 0;
        for (Actor card : dealtCards) {
            if (card == null) continue;
            // A row closes after its fifth card, and only the first and second rows are capped, so
            // the third row takes every remaining card; with 13 dealt cards the rows get 5, 5 and
            // 3.
            if (forestCol > 4 && (rowIdx == 0 || rowIdx == 1)) {
                if (seatLayout == 2) { rowIdx++; startY = 77; forestCol = 0; }
                else                 { rowIdx++; startY = 43; forestCol = 0; }
            }
            // Index 2 is never kept: the step from row 1 lands on 2 and is moved straight to 3, so
            // the third row is stored under index 3. In layout 2 the rows sit at y = 0, 77 and
            // 154; in layout 1 at 0, 43 and 86.
            if (rowIdx == 2) {
                if (seatLayout == 2) { rowIdx++; startY = 154; forestCol = 0; }
                else                 { rowIdx++; startY = 86;  forestCol = 0; }
            }
            if      (rowIdx == 0) firstRowCards.add(card);
            else if (rowIdx == 1) secondRowCards.add(card);
            else if (rowIdx == 3) thirdRowCards.add(card);
            forestCol++;
            // The column is incremented before use, so the first card of a row is at gap + baseX:
            // 263 in layout 2 (63 + 200), 282 in layout 1 (40 + 242).
            card.addAction(Actions.delay(0.1f, Actions.sequence(
                    Actions.moveTo(gap * forestCol + baseX, startY, 0.35f))));
            card.setScale(0.7f);
            cardGroup.addActor(card);
            // Earlier listeners are removed so that rebuilding never stacks them; only layout 2
            // re-adds a drag listener, so layout 1 cards cannot be dragged.
            card.clearListeners();
            if (seatLayout == 2) {
                card.setScale(0.8f);
                card.addListener(new DragGestureListener(this));
            }
        }
        if (seatLayout == 1) {
            // With the 40-unit gap the cards overlap, so the rows are raised from third to first
            // and the first row draws on top.
            for (Actor c : thirdRowCards)  c.toFront();
            for (Actor c : secondRowCards) c.toFront();
            for (Actor c : firstRowCards)  c.toFront();
        } else if (seatLayout == 2 && !dealtCards.isEmpty()) {
            // Only layout 2 evaluates the rows, because only that layout lets the player rearrange
            // them; a seat with no cards dealt (a table entered again) has no rows to evaluate.
            evaluateTable();
        }
        cardGroup.toFront();
    }

    /**
     * Animates the cards from the table centre to their row positions, records
     * them as dealt and queues {@link RefreshBoardTask} after the animation.
     *
     * @param cards hand card models to deal
     */
    private void animateDeal(Collection<Card> cards) {
        int rowIdx = 0, atRow = 0, startY = 0;
        background.setVisible(true);
        topPanel.setVisible(false);
        handRevealed = false;
        firstRowCards.clear();
        secondRowCards.clear();
        thirdRowCards.clear();
        cardGroup.clear();
        // Null or empty input leaves the rows and group cleared but keeps the previous cards and
        // dealt list.
        if (cards != null && cards.size() != 0) {
            this.cards = cards;
            for (Card model : cards) {
                ModelActor card = controller.createActor(model);
                // Same split as arrangeCardRows with layout 2 spacing: 5 cards at y 0, 5 at y 77,
                // the rest at y 154.
                if (rowIdx > 4 && (atRow == 0 || atRow == 1)) { atRow++; startY = 77; rowIdx = 0; }
                if (atRow == 2) { atRow++; startY = 154; rowIdx = 0; }
                if      (atRow == 0) firstRowCards.add(card);
                else if (atRow == 1) secondRowCards.add(card);
                else if (atRow == 3) thirdRowCards.add(card);
                rowIdx++;
                // The 0.5 s delay plus the 0.35 s move ends at 0.85 s, before the 1.3 s refresh
                // below, so the refresh sees the cards in place.
                card.addAction(Actions.delay(0.5f, Actions.sequence(
                        Actions.moveTo(63 * rowIdx + 200, startY, 0.35f))));
                // Each card starts at the table centre and flies out; with an aspect of 16:9 the
                // width is about 853, so it starts near x 405, y 240.
                card.setPosition(tableWidth / 2f - 22f, tableHeight / 2f);
                card.setScale(0.8f);
                cardGroup.addActor(card);
                card.addListener(new PanDragListener(this));
            }
            // Actors are appended to dealtCards and never cleared here; only hidePanels empties
            // the list, so it should be called between deals.
            for (Actor a : cardGroup.getChildren().items) if (a != null) dealtCards.add(a);
            cardGroup.addAction(Actions.delay(1.3000001f, Actions.run(new RefreshBoardTask(this, cards))));
            cardGroup.toFront();
        }
    }

    /**
     * Deals the given cards with animation.
     *
     * @param cd set of cards
     */
    @Override
    public void setCards(Collection<Card> cd) {
        animateDeal(cd);
    }

    /**
     * Classifies the given cards and updates the UI accordingly.
     *
     * <p>Calls {@link HandClassifier#classify(List)}. If the classifier returns a
     * non-null type the result badge is shown and the announcement forwarded to
     * {@link game.client.room.sender.GameSender}.</p>
     *
     * @param cd cards in hand
     * @return the {@link HandType}, or {@code null} if none was found
     */
    HandType evaluateHand(Collection<Card> cd) {
        // The cast requires the collection to be a List; any other Collection type throws
        // ClassCastException here.
        HandType res = HandClassifier.classify((List<Card>) cd);
        if (res != null) {
            showHandResult(res);
            // The announcement is sent only when a special hand type is found.
            controller2.sendAnnounce(cd);
        }
        return res;
    }

    /**
     * Classifies the given cards and shows the result, without announcing it;
     * null or empty collections give {@code null}.
     *
     * @param cd set of cards
     * @return resulting hand type
     */
    private HandType evaluateIfPresent(Collection<Card> cd) {
        HandType type;
        // The null and empty check here lets resetView call this before any cards are set.
        if (cd == null || cd.size() == 0) type = null;
        else {
            // Same List precondition as evaluateHand.
            type = HandClassifier.classify((List<Card>) cd);
            if (type != null) showHandResult(type);
        }
        return type;
    }

    /**
     * Displays the given hand result on the hand view and positions the info badge.
     *
     * @param result the classification result
     */
    void showHandResult(HandType result) {
        handView.setSpecialHand(result);
        handView.setVisible(true);
        handView.setPosition(model.getX() + 95.0F, model.getY() + 165.0F);
        rightPanel.setPosition(model.getX() - 5.0F, model.getY() + model.getHeight() + 5.0F);
        rightPanel.setVisible(true);
    }

    /**
     * Evaluates all three rows.
     *
     * <p>Shows each row's type label on the score view, then shows the dragon
     * badge when {@link SequenceChecker#isOutOfSequence} accepts the three
     * results and hides the hand view otherwise.</p>
     */
    final void evaluateTable() {
        List<Card> fc = new ArrayList<>();
        for (Actor a : firstRowCards) fc.add(((TileActor) a).getModel());
        HandResult r1 = evaluator.evaluate(fc);

        List<Card> sc = new ArrayList<>();
        for (Actor a : secondRowCards) sc.add(((TileActor) a).getModel());
        HandResult r2 = evaluator.evaluate(sc);

        List<Card> tc = new ArrayList<>();
        for (Actor a : thirdRowCards) tc.add(((TileActor) a).getModel());
        HandResult r3 = evaluator.evaluate(tc);

        // The ranks are passed third row first, so the score view lists them in reverse storage
        // order.
        scoreView.setRanks(handView.getHandTypeLabel(r3.getType()),
                handView.getHandTypeLabel(r2.getType()),
                handView.getHandTypeLabel(r1.getType()));
        scoreView.setVisible(true);

        // The dragon badge sits at a different offset (285, 175) from the usual hand badge (95,
        // 165).
        if (SequenceChecker.isOutOfSequence(r1, r2, r3)) {
            handView.setDragonHand();
            handView.setVisible(true);
            handView.setPosition(model.getX() + 285.0F, model.getY() + 175.0F);
        } else {
            handView.setVisible(false);
        }
    }

    /**
     * Re-adds a set of cards to the selection panel, positioning them in three
     * rows without any deal animation.
     *
     * <p>Unlike {@link #animateDeal} this variant places cards immediately at the
     * calculated positions without the flying-in animation.</p>
     *
     * @param cd cards to place
     */
    @Override
    public void setHand(Collection<Card> cd) {
        cards = cd;
        cardGroup.clear();
        firstRowCards.clear();
        secondRowCards.clear();
        thirdRowCards.clear();
        int rowIdx = 0, atRow = 0, startY = 0;
        // Unlike animateDeal, dealtCards is not updated here, so submitSelectedCards and
        // arrangeCardRows still use the earlier deal.
        for (Card model : cd) {
            ModelActor card = controller.createActor(model);
            // Same three-row split as arrangeCardRows with layout 1 spacing (gap 40, base 242,
            // rows at y 0, 43, 86), but placed at once, with no animation and no listeners.
            if (rowIdx > 4 && (atRow == 0 || atRow == 1)) { atRow++; startY = 43; rowIdx = 0; }
            if (atRow == 2) { atRow++; startY = 86; rowIdx = 0; }
            if      (atRow == 0) firstRowCards.add(card);
            else if (atRow == 1) secondRowCards.add(card);
            else if (atRow == 3) thirdRowCards.add(card);
            rowIdx++;
            card.setPosition(40 * rowIdx + 242, startY);
            card.setScale(0.8f);
            cardGroup.addActor(card);
        }
        // The third row is raised first so the first row ends on top of the overlapping cards.
        for (Actor c : thirdRowCards)  c.toFront();
        for (Actor c : secondRowCards) c.toFront();
        for (Actor c : firstRowCards)  c.toFront();
    }

    /**
     * Hides all panel elements and resets internal state.
     */
    @Override
    public void hidePanels() {
        super.hidePanels();
        cardGroup.clear();
        background.setVisible(false);
        // The card-to-actor map is cleared along with the dealt list, so the next deal starts
        // empty.
        actors.clear();
        buttonTable.clear();
        finished = false;
        firstRowCards.clear();
        secondRowCards.clear();
        thirdRowCards.clear();
        actionTaken = false;
        handRevealed = false;
        // This is the only place dealtCards is emptied.
        dealtCards.clear();
        handResultView.setVisible(false);
        scoreView.setVisible(false);
        handView.setVisible(false);
        badge.setVisible(false);
        rightPanel.setVisible(false);
        actionPanel.setVisible(false);
    }

    /**
     * Clears the button tray and adds the bet button at the right.
     */
    public void showBetButton() {
        buttonTable.clear();
        // Rebuilding the tray always clears the revealed flag.
        handRevealed = false;
        buttonTable.add(betButton).size(140, 46).expand().right().padBottom(20).padRight(75);
    }

    /**
     * Clears the button tray, shows the special badge, hides the hand view and
     * re-renders the rows via {@link #arrangeCardRows(int)}.
     */
    @Override
    public void onRetry() {
        buttonTable.clear();
        actionPanel.showSpecial();
        handView.setVisible(false);
        // Layout 1 removes the drag listeners, so the rows are fixed after a retry.
        arrangeCardRows(1);
    }

    /**
     * Resets {@link #passed} and puts the call button into the button tray.
     */
    @Override
    public void onBack() {
        buttonTable.clear();
        passed = false;
        // The call button is the only button in the tray after going back.
        buttonTable.add(callButton).size(140, 46).expand().right().padBottom(20).padRight(75);
    }

    /**
     * Sets {@link #handRevealed}, turns on the model highlight, shows the top
     * panel and puts unready in place of a single button in the tray.
     */
    @Override
    public void onTouch() {
        handRevealed = true;
        model.setHighlighted(handRevealed);
        topPanel.setVisible(true);
        topPanel.toFront();
        // A tray with a single button (ready) gives way to unready, in the same spot, once the
        // seat is ready; a tray with more buttons is left as it is.
        if (buttonTable.getChildren().size == 1) {
            buttonTable.clear();
            buttonTable.add(raiseButton).size(140, 46).expand().right().padBottom(20).padRight(75);
        }
    }

    /**
     * Marks {@link #passed} and clears the button tray.
     */
    public void onPass() {
        passed = true;
        buttonTable.clear();
    }

    /**
     * Removes all buttons from the button tray without replacing them.
     */
    public void clearButtons() {
        buttonTable.clear();
    }

    /**
     * Turns off the model highlight, hides the top panel and clears the button
     * tray; when {@code enabled} is {@code true} the bet button is added.
     *
     * @param enabled {@code true} to show the bet button
     */
    @Override
    public void setEnabled(boolean enabled) {
        model.setHighlighted(false);
        topPanel.setVisible(false);
        buttonTable.clear();
        // The highlight and the revealed flag are both cleared, whatever the value of enabled.
        handRevealed = false;
        if (enabled)
            buttonTable.add(betButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
    }

    /**
     * Returns {@code true} once {@link #onShow} has run, or while the seat shows itself ready
     * ({@link #onTouch}, as the other seats' isActionTaken); a deal clears the ready mark.
     *
     * @return action-taken flag
     */
    public boolean isActionTaken() {
        return actionTaken || handRevealed;
    }

    /**
     * Restores the row view, shows the default card on the hand view and puts
     * the check button into the button tray.
     */
    @Override
    public void onShow() {
        // This flag stays set until hidePanels clears it.
        actionTaken = true;
        background.setVisible(false);
        buttonTable.clear();
        handView.setVisible(false);
        // resetView lays the cards out with layout 1 and clears the tray, so the check button must
        // be added after it.
        resetView();
        handView.setDefaultCard();
        handView.setPosition(model.getX() + 95.0F, model.getY() + 165.0F);
        // The default card is shown at the usual seat offset (95, 165).
        handView.setVisible(true);
        buttonTable.add(checkButton).size(140, 46).expand().left();
    }

    /**
     * Sends the dealt card models, in deal order, to the server via
     * {@link GameSender#sendDone(Collection)}.
     */
    public void submitSelectedCards() {
        // The cards are sent in deal order from dealtCards, not in row order; non-tile actors are
        // skipped.
        List<Card> cd = new ArrayList<>(dealtCards.size());
        for (Actor actor : dealtCards)
            if (actor != null && actor instanceof TileActor)
                cd.add(((TileActor) actor).getModel());
        controller2.sendDone(cd);
    }

    /**
     * Hides the summary panels, shows the model, lays the cards out with
     * layout 1 and shows the hand type when one is found.
     */
    public void resetView() {
        background.setVisible(false);
        handResultView.setVisible(false);
        scoreView.setVisible(false);
        handView.setVisible(false);
        model.setVisible(true);
        buttonTable.clear();
        arrangeCardRows(1);
        if (evaluateIfPresent(cards) != null)
            handView.setPosition(model.getX() + 95.0F, model.getY() + 165.0F);
    }

    /**
     * Runs {@link #onShow()}, then {@link #evaluateHand(Collection)}, and
     * re-positions the hand badge.
     */
    @Override
    public void onHide() {
        // onShow runs first because its resetView clears the tray and hides the hand view; the
        // announce and badge position must come after it.
        onShow();
        // This announces the hand to the server when a special type is found.
        evaluateHand(cards);
        handView.setPosition(model.getX() + 95.0F, model.getY() + 165.0F);
    }

    /**
     * Shows the icon column and score table, hides the model, lays the cards
     * out with layout 2 and puts the draw button into the button tray.
     */
    @Override
    public void reset() {
        handResultView.setVisible(true);
        scoreView.setVisible(true);
        model.setVisible(false);
        // Layout 2 adds the drag listeners and evaluates the rows, so the score view is shown with
        // current ranks.
        arrangeCardRows(2);
        buttonTable.clear();
        buttonTable.add(drawButton).size(140, 46).expand().left();
    }

    /**
     * Re-evaluates the hand, plays the Mậu Binh sound and repositions the
     * hand badge.
     */
    @Override
    public void update() {
        evaluateHand(cards);
        // The sound plays even when no special hand type is found.
        SoundPlayer.getInstance().playSound(
                SoundManager.getInstance().mauBinhSound);
        handView.setPosition(model.getX() + 95.0F, model.getY() + 165.0F);
    }

    /**
     * Plays the binh lủng sound and shows the dragon badge at the player's seat.
     */
    @Override
    public void onClick() {
        SoundPlayer.getInstance().playSound(
                SoundManager.getInstance().binhLungSound);
        handView.setDragonHand();
        handView.setPosition(model.getX() + 95.0F, model.getY() + 165.0F);
        handView.setVisible(true);
    }

    /**
     * Shows the win badge, brings the first row to the front, overlays the
     * other rows and shows the first row's hand type.
     */
    @Override
    public void onStart() {
        actionPanel.showWin();
        actionPanel.setVisible(true);
        List<Card> cd = new ArrayList<>();
        for (Actor actor : firstRowCards) {
            actor.toFront();
            cd.add(((TileActor) actor).getModel());
        }
        // Rows not being shown are dimmed with the hover overlay.
        for (Actor actor : secondRowCards) ((TileActor) actor).setOverlay(
                TaiXiuTextures.getInstance().hoverCard);
        for (Actor actor : thirdRowCards) ((TileActor) actor).setOverlay(
                TaiXiuTextures.getInstance().hoverCard);
        HandResult res = evaluator.evaluate(cd);
        handView.setHandType(res.getType());
        handView.setPosition(model.getX() + 150.0F, model.getY() + 10.0F);
        handView.setVisible(true);
        handView.toFront();
    }

    /**
     * Shows the lose badge, brings the second row to the front without
     * overlay, overlays the other rows and shows the second row's hand type.
     */
    @Override
    public void onEnd() {
        actionPanel.showLose();
        actionPanel.setVisible(true);

        List<Card> cd = new ArrayList<>();
        for (Actor actor : secondRowCards) {
            actor.toFront();
            ((TileActor) actor).setOverlay(null);
            cd.add(((TileActor) actor).getModel());
        }
        for (Actor actor : firstRowCards) ((TileActor) actor)
                .setOverlay(TaiXiuTextures.getInstance().hoverCard);
        for (Actor actor : thirdRowCards) ((TileActor) actor)
                .setOverlay(TaiXiuTextures.getInstance().hoverCard);
        HandResult res = evaluator.evaluate(cd);
        // These three ranks use the second-row label variant; every other rank uses the plain
        // label.
        if (res.getType() == HandRank.FULL_HOUSE
         || res.getType() == HandRank.STRAIGHT_FLUSH
         || res.getType() == HandRank.FOUR_OF_A_KIND) {
            handView.setChi2Hand(res.getType());
        } else {
            handView.setHandType(res.getType());
        }
        handView.setPosition(model.getX() + 147.0F, model.getY() + 52.0F);
        handView.setVisible(true);
        handView.toFront();
    }

    /**
     * Shows the draw badge, brings the third row to the front without
     * overlay, overlays the other rows and shows the third row's hand type.
     */
    @Override
    public void refresh() {
        actionPanel.showDraw();
        actionPanel.setVisible(true);

        List<Card> cd = new ArrayList<>();
        for (Actor actor : thirdRowCards) {
            actor.toFront();
            ((TileActor) actor).setOverlay(null);
            cd.add(((TileActor) actor).getModel());
        }

        for (Actor actor : secondRowCards)
            ((TileActor) actor).setOverlay(TaiXiuTextures.getInstance().hoverCard);
        for (Actor actor : firstRowCards)
            ((TileActor) actor).setOverlay(TaiXiuTextures.getInstance().hoverCard);
        HandResult res = evaluator.evaluate(cd);
        handView.setHandType(res.getType());
        handView.setPosition(model.getX() + 107.0F, model.getY() + 92.0F);
        handView.setVisible(true);
        handView.toFront();
    }

    /**
     * Shows the three-section indicator on the hand view at the player's seat.
     */
    @Override
    public void onResize() {
        handView.setThreeSectionHand();
        handView.setPosition(model.getX() + 95.0F, model.getY() + 165.0F);
        handView.setVisible(true);
    }

    /**
     * Intentionally empty.
     */
    @Override
    public void layoutPanels() {
    }

    /**
     * Shows the draw badge.
     */
    @Override
    public void dispose() {
        // This only shows the draw badge; it does not clear the cards or panels.
        actionPanel.showDraw();
        actionPanel.setVisible(true);
    }
}
