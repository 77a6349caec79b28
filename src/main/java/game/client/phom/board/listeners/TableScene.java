/*
 * Drives the local player's side of the Phom table. It keeps a map from each Card to the actor
 * drawn for it in cardGroup, and each horizontal slot comes from an actor's child index through
 * cardXPosition, so reordering children with toBack and then calling layoutCards is what
 * rearranges the hand. The overridden callbacks each switch turnPhase and rebuild buttonBar with
 * that phase's button plus cancel or confirm. The package's listener classes call back through the
 * static bridges to select and deselect cards. Meld detection through ComboFinder, with
 * pendingCards as the fixed cards, decides both the hand order and which card actors are swapped
 * for other variants.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.cards.Card;
import game.client.config.PhomConfig;
import game.client.phom.combo.Sets;
import game.client.screen.state.ScreenSize;
import game.client.actors.ModelActor;
import game.client.phom.CardSorter;
import game.client.phom.PlayerHand;
import game.client.phom.TablePosition;
import game.client.phom.TurnType;
import game.client.ui.action.CardActorFactory;
import game.client.ui.action.CardBadge;
import game.client.ui.action.CardPile;
import game.client.ui.action.CardRowGroup;
import game.client.ui.action.CardValueBadge;
import game.client.ui.action.CardView;
import game.client.ui.action.CardWidget;
import game.client.ui.action.DoubleImageGroup;
import game.client.ui.action.RotatedCardActor;
import game.client.ui.action.TurnMarker;
import game.client.phom.combo.ComboFinder;
import game.client.phom.combo.CoverRule;
import game.client.phom.combo.Meld;
import game.client.phom.combo.OverlapRule;
import game.client.phom.event.action.PlayerTurnEvent;
import game.client.phom.event.table.PhomPlayerState;
import game.client.phom.request.PhomCommands;
import game.client.chat.Anchor;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableScene extends PopupPanel {

    static Comparator<Actor> zIndexOrder = new ActorZComparator();
    /**
     * Set true whenever the hand or the player list changes, and cleared only at the end of
     * relayoutCards.
     */
    boolean dirty;
    /**
     * Non-null from setInfo until clear2; hasPendingData reports only whether it is set, not its
     * contents.
     */
    byte[] pendingData;
    /**
     * Chooses which of the pair group and the extended run group ends up leftmost when
     * relayoutCards has inserted pair partners into a run.
     */
    boolean sendFirst;
    /**
     * Gates the throw button: selectCard and deselectCard only touch it while this is THROW_TURN.
     */
    TurnType turnPhase;
    private CardPile tableState;
    private final EventListener cardListener;
    private boolean discardVisible;
    private boolean meldVisible;
    private boolean needsRelayout;
    /**
     * Cards added to the hand through setItem(ModelActor); every meld search passes them as fixed
     * cards, and setTargets and refresh empty the set.
     */
    private final Set<Card> pendingCards;
    final ResultInfoPresenter cardRules;
    private final CardWidget drawPile;
    final TurnMarker discardPile;
    private final ScreenSize assetFactory;
    final PhomCommands turnController;
    /**
     * Maps each card in the hand to the actor currently drawn for it in cardGroup; relayoutCards
     * replaces entries when it swaps in a different actor variant.
     */
    private final Map<Card, ModelActor> cardViews;
    /**
     * Actors raised by selectCard; layoutCards and restoreSelected drop them back to the row at y
     * 0.
     */
    final Set<ModelActor> selectedViews;
    private final List<PlayerHand> players;
    private final float tableWidth;
    private final float tableHeight;
    /**
     * Not final because cardXPosition clamps it to 70 the first time it is asked for a position.
     */
    private float slotSpacing;
    final Button pickButton;
    final Button throwButton;
    final Button revealButton;
    final Button sendButton;
    final Button confirmButton;
    private final Button cancelButton;
    private final Button knockButton;
    private final Button showButton;
    private final Button skipButton;
    private final Group cardGroup;
    private final Table buttonBar;
    final Table actionBar;

    // Static bridges used by the listener classes of this package.
    static float accessCardXPosition(TableScene scene, int index) {
        // Delegates so that listener classes can reach the instance method through the scene they
        // were built with.
        return scene.cardXPosition(index);
    }

    static boolean accessIsSelected(TableScene scene, ModelActor cardActor) {
        return scene.isSelected(cardActor);
    }

    static void accessDeselectCard(TableScene scene, ModelActor cardActor) {
        scene.deselectCard(cardActor);
    }

    static void accessSelectCard(TableScene scene, ModelActor cardActor) {
        scene.selectCard(cardActor);
    }

    public TableScene(final ScreenSize screenSize, PhomConfig config, PhomCommands commands, PlayerCard cardView, EffectLayer effectLayer, SpeechBubble speechBubble, ResultInfoPresenter cardRules, CardActorFactory cardActorFactory, CountdownLabel countdownLabel, CardBadge cardBadge, CardValueBadge valueFactory, final CardWidget drawPile, final TurnMarker discardPile, FrameAnimationActor frameActor, DoubleImageGroup imageGroup, Button pickBtn, Button throwBtn, Button revealBtn, Button sendBtn, Button confBtn, Button cancelBtn, Button knockBtn, Button showBtn, Button skipBtn) {
        super(screenSize, config, cardView, speechBubble, effectLayer, cardActorFactory, countdownLabel, cardBadge, valueFactory, frameActor, TablePosition.MAIN);
        this.dirty = true;
        this.discardVisible = false;
        this.meldVisible = false;
        this.pendingCards = new HashSet<>();
        this.cardListener = new DragListener(this);
        this.cardRules = cardRules;
        this.drawPile = drawPile;
        this.discardPile = discardPile;
        this.assetFactory = screenSize;
        this.turnController = commands;
        // Fixes the model at the bottom-left corner; the placeholder, bubble body and bubble
        // anchor below are all placed relative to it or to cardView's size.
        this.model.setPosition(5.0f, 5.0f);
        this.placeholder.setPosition(this.model.getX() + cardView.getWidth() + 10.0f, this.model.getY() + cardView.getHeight() - 10.0f);
        this.cardViews = new HashMap<>(10);
        this.selectedViews = Sets.newSetFromMap(new HashMap<>());
        this.players = new ArrayList<>(3);
        // The table is always 480 units tall and its width scales with the aspect ratio, e.g.
        // ratio 1.5 gives 720.
        this.tableWidth = screenSize.getAspectRatio() * 480.0f;
        this.tableHeight = 480.0f;
        // Spreads 12 slots over the width left after 190 units of margin, e.g. width 720 gives
        // (720 - 190) / 11 ≈ 48.2 units per slot.
        this.slotSpacing = ((this.tableWidth - 180.0f) - 10.0f) / 11.0f;
        // Each control gets a listener built with this scene, so the listener classes act on this
        // instance's state.
        this.model.addListener(new ToggleStageListener(this));
        this.drawPile.addListener(new ShowCardListener(this));
        this.pickButton = pickBtn;
        this.pickButton.addListener(new HideListener(this));
        imageGroup.addListener(new ConfirmHideListener(this));
        this.throwButton = throwBtn;
        this.throwButton.addListener(new SendSelectedListener(this));
        this.revealButton = revealBtn;
        this.revealButton.addListener(new SendListListener(this));
        this.sendButton = sendBtn;
        this.sendButton.addListener(new ThrowListListener(this));
        this.confirmButton = confBtn;
        this.confirmButton.addListener(new SubmitListener(this));
        this.cancelButton = cancelBtn;
        this.cancelButton.addListener(new ToggleListener(this));
        this.knockButton = knockBtn;
        this.knockButton.addListener(new ClearListener(this));
        this.showButton = showBtn;
        this.showButton.addListener(new CancelListener(this));
        this.skipButton = skipBtn;
        this.skipButton.addListener(new ResetListener(this));
        this.cardGroup = new Group();
        // Placed two card widths in from the right edge, less a margin that scales with the aspect
        // ratio, just above cardView.
        this.blocker.setPosition((this.tableWidth - (cardView.getWidth() * 2.0f)) - (78.0f * screenSize.getAspectRatio()), cardView.getY() + cardView.getHeight() + 2.0f);
        this.bubbleBody.setPosition(this.model.getX(), this.model.getY() + 20.0f);
        this.bubble.setAnchor(Anchor.BOTTOM_LEFT);
        this.bubble.setAnchorPosition(cardView.getX() + cardView.getWidth(), cardView.getHeight() + 40.0f);
        this.tailEffect.setPosition((this.tableWidth - cardView.getWidth()) / 2.0f, cardView.getY() + cardView.getHeight());
        this.tailEffect.setSide(TablePosition.BOTTOM);
        (this.buttonBar = new Table()).setSize(100.0f * screenSize.getAspectRatio(), 100.0f);
        this.buttonBar.setPosition(this.tableWidth - this.buttonBar.getWidth() + 12.0f * screenSize.getAspectRatio(), 2.0f);
        (this.actionBar = new Table()).setSize(this.tableWidth, 48.0f);
        this.actionBar.setPosition(0.0f, 2.0f);
        // Children are added in this order, and the toFront calls below then set the final
        // stacking, so cardGroup draws above the tail effect, tooltip and bubble, and cardBadge
        // draws above everything.
        this.addActor(this.cardGroup);
        this.addActor(this.blocker);
        this.addActor(this.buttonBar);
        this.addActor(this.actionBar);
        this.tailEffect.toFront();
        this.tooltip.toFront();
        this.bubble.toFront();
        this.cardGroup.toFront();
        cardBadge.toFront();
        // Starts from an empty hand and empty containers, the same state a new deal expects.
        this.refresh();
    }

    public void setDiscardVisible(final boolean discardVisible) {
        this.discardVisible = discardVisible;
    }

    // Reorders the hand: loose cards, then pairs and runs, then the cards of each meld,
    // swapping in highlighted card actors where needed.
    final void relayoutCards() {
        // Melds are searched over the whole hand with pendingCards fixed; their cards are taken
        // out of the loose-card classification below and handled last.
        final Collection<Meld> melds = ComboFinder.findMelds(this.cardViews.keySet(), this.pendingCards, new OverlapRule(this.pendingCards), new CoverRule(this.pendingCards));
        // clearSets runs before classify so that the static CardSorter collections read below
        // reflect only this hand.
        CardSorter.byRank.clearSets();
        final List<Card> list = new ArrayList<>(this.cardViews.keySet());
        for (final Meld meld : melds) {
            list.removeAll(meld.getCards());
        }
        CardSorter.byRank.classify(list);
        // Keeps only the cards that are in neither the equal-rank nor the sequential collection,
        // so each card lands in one group.
        final Set<Card> s = new HashSet<>();
        for (final Card card : CardSorter.unrelated) {
            if (!CardSorter.equalRank.contains(card)) {
                if (CardSorter.sequential.contains(card)) {
                    continue;
                }
                s.add(card);
            }
        }
        final ArrayList<Card> unrelated = new ArrayList<>(s);
        final ArrayList<Card> equalRank = new ArrayList<>(CardSorter.equalRank);
        final ArrayList<Card> sequential = new ArrayList<>(CardSorter.sequential);
        // Starts as a copy of the runs; pair partners may be inserted into it, and its growing
        // past sequential's size is what triggers the extra reordering further down.
        final ArrayList<Card> extendedSequential = new ArrayList<>(CardSorter.sequential);
        Collections.sort(unrelated, CardSorter.byRank);
        Collections.sort(equalRank, CardSorter.byRank);
        Collections.sort(sequential, CardSorter.byRank);
        Collections.sort(extendedSequential, CardSorter.byRank);
        // Collections.sort is stable, so sorting by suit after sorting by rank groups the cards by
        // suit and keeps rank order within each suit.
        Collections.sort(sequential, CardSorter.bySuit);
        Collections.sort(extendedSequential, CardSorter.bySuit);
        // toBack moves an actor to child index 0, so each group moved later ends up further left
        // once layoutCards assigns slots by child index, and a group's own iteration order comes
        // out reversed.
        for (final Card key : unrelated) {
            final ModelActor cardActor = this.cardViews.get(key);
            if (cardActor != null) {
                cardActor.toBack();
            }
        }
        for (final Card key : sequential) {
            final ModelActor cardActor = this.cardViews.get(key);
            if (cardActor != null) {
                cardActor.toBack();
            }
        }
        for (int i = 0; i < equalRank.size(); ++i) {
            final Card card = equalRank.get(i);
            final int matching = this.countMatching(equalRank, card);
            // Handles a card that is both in a run and in a pair, such as 5♠ in the run 4♠ 5♠ 6♠
            // with 5♥ as its pair.
            if (sequential.contains(card) && matching == 2) {
                int index = sequential.indexOf(card);
                if (index > 0) {
                    // When the previous run card shares the suit, the partner goes after the card.
                    // With 4♠ 5♠ 6♠ and card 5♠, the index becomes 1 + 1 = 2, giving 4♠ 5♠ 5♥ 6♠.
                    if (sequential.get(index - 1).getSuit() == card.getSuit()) {
                        ++index;
                    }
                } else {
                    index = 0;
                }
                int j = i + 1;
                Card partner;
                // The partner is the neighbour at i + 1 when it shares the rank, otherwise the one
                // at i - 1; when i + 1 is past the end, the get throws and the catch falls back to
                // i - 1.
                try {
                    partner = equalRank.get(j);
                    if (partner.getRank() != card.getRank()) {
                        partner = equalRank.get(i - 1);
                    }
                }
                catch (Exception ex) {
                    partner = equalRank.get(i - 1);
                }
                if (!extendedSequential.contains(partner)) {
                    // j is reused as a flag: it stays 1 only if no meld holds the partner, so a
                    // partner already used in a meld is never pulled into the run.
                    j = 1;
                    for (final Meld meld : melds) {
                        j = new ArrayList<>(meld.getCards()).contains(partner) ? 0 : j;
                    }
                    if (j != 0) {
                        extendedSequential.add(index, partner);
                    }
                }
            }
            final ModelActor cardActor = this.cardViews.get(card);
            if (cardActor != null) {
                cardActor.toBack();
            }
        }
        if (extendedSequential.size() > sequential.size()) {
            // After the earlier moves, the group moved last here ends up leftmost, so sendFirst
            // true puts the extended runs before the pairs and false puts the pairs first.
            if (this.sendFirst) {
                for (final Card key : equalRank) {
                    final ModelActor cardActor = this.cardViews.get(key);
                    if (cardActor != null) {
                        cardActor.toBack();
                    }
                }
                for (final Card key : extendedSequential) {
                    final ModelActor cardActor = this.cardViews.get(key);
                    if (cardActor != null) {
                        cardActor.toBack();
                    }
                }
            }
            else {
                for (final Card key : extendedSequential) {
                    final ModelActor cardActor = this.cardViews.get(key);
                    if (cardActor != null) {
                        cardActor.toBack();
                    }
                }
                for (final Card key : equalRank) {
                    final ModelActor cardActor = this.cardViews.get(key);
                    if (cardActor != null) {
                        cardActor.toBack();
                    }
                }
            }
        }
        // Set by callers after a card enters or leaves the hand, this step swaps marked CardView
        // and RotatedCardActor actors back to plain variants before the meld variants are
        // reapplied below.
        if (this.needsRelayout) {
            for (final Card key : this.cardViews.keySet()) {
                final ModelActor cardActor = this.cardViews.get(key);
                int i = 0;
                int b = 0;
                if (cardActor instanceof CardView) {
                    // b marks actors to replace, and i records that the old actor was a CardView
                    // so that its replacement comes from createAlternating instead of createActor.
                    b = (((CardView) cardActor).isMarked() ? 1 : 0);
                    i = 1;
                }
                if (cardActor instanceof RotatedCardActor) {
                    b = 1;
                }
                if (b != 0) {
                    ModelActor replacement = header.createActor(key);
                    if (i != 0) {
                        replacement = header.createAlternating(key);
                    }
                    replacement.setPosition(cardActor.getX(), cardActor.getY());
                    // put on a key already in the map only replaces the value, so iterating keySet
                    // here does not fail with a concurrent modification.
                    this.cardViews.put(key, replacement);
                    cardActor.remove();
                    this.cardGroup.addActor(replacement);
                    replacement.addListener(this.cardListener);
                }
            }
            this.needsRelayout = false;
        }
        // The first meld gets the First variants and every later meld gets the Second variants,
        // keeping two melds visually apart.
        int meldIndex = 1;
        for (final Meld meld : melds) {
            final List<Card> meldCards = new ArrayList<>(meld.getCards());
            Collections.sort(meldCards, CardSorter.byRank);
            for (final Card card : meldCards) {
                sequential.contains(card);
                final ModelActor cardActor = this.cardViews.get(card);
                if (cardActor == null) {
                    continue;
                }
                // A RotatedCardActor and a marked CardView are only moved back; every other meld
                // card is replaced by a variant with value 1 at the same position.
                if (cardActor instanceof RotatedCardActor) {
                    cardActor.toBack();
                }
                else {
                    ModelActor replacement;
                    if (cardActor instanceof CardView) {
                        if (((CardView) cardActor).isMarked()) {
                            cardActor.toBack();
                            continue;
                        }
                        if (meldIndex == 1) {
                            replacement = header.createFirstBack(card);
                        }
                        else {
                            replacement = header.createSecondBack(card);
                        }
                    }
                    else if (meldIndex == 1) {
                        replacement = header.createFirstFlipped(card);
                    }
                    else {
                        replacement = header.createSecondFlipped(card);
                    }
                    replacement.setValue(1);
                    replacement.setPosition(cardActor.getX(), cardActor.getY());
                    // The old actor is taken off the map, the stage and its listener path before
                    // the replacement is added with the shared card listener, so the hand keeps
                    // exactly one actor per card.
                    this.cardViews.remove(card);
                    this.cardViews.put(card, replacement);
                    cardActor.remove();
                    this.cardGroup.addActor(replacement);
                    replacement.addListener(this.cardListener);
                    replacement.toBack();
                }
            }
            ++meldIndex;
        }
        // Slots are reassigned from the new child order, and the hand counts as laid out again.
        this.layoutCards();
        this.dirty = false;
    }

    /**
     * Counts the cards of equal rank, including the card itself when it is in the list; a null
     * list gives 0, which is why a pair gives exactly 2.
     */
    private int countMatching(final List<Card> list, final Card card) {
        int n = 0;
        if (list != null) {
            for (Card other : list) {
                n = ((other.getRank() == card.getRank()) ? (n + 1) : n);
            }
        }
        return n;
    }

    public void setTableState(final CardPile tableState) {
        this.tableState = tableState;
    }

    @Override
    public void updateSlots(final int numOfSlots, final Collection<Card> cards, final Collection<PlayerHand> players) {
        // Returns early on a null or empty deal, leaving the player list and both bars unchanged
        // and the placeholder hidden.
        this.placeholder.setVisible(false);
        if (cards != null && !cards.isEmpty()) {
            for (Card card : cards) {
                this.dealCard(card);
            }
        }
        else {
            return;
        }
        this.updatePlayers(players);
        this.actionBar.clear();
        this.buttonBar.clear();
        this.buttonBar.row();
        // During the deal, only the cancel button stays in the button bar.
        this.buttonBar.add(this.cancelButton).width(100.0f).height(46.0f);
    }

    @Override
    public void setItem(final Card card, final Collection<PlayerHand> players) {
        // Melds are computed before the card is removed, so the check below can tell whether the
        // played card belonged to a meld.
        final Collection<Meld> melds = ComboFinder.findMelds(this.cardViews.keySet(), this.pendingCards, new OverlapRule(this.pendingCards), new CoverRule(this.pendingCards));
        this.updatePlayers(players);
        // The card must be in the hand; otherwise detail is null and setScale throws.
        final ModelActor detail = this.setDetail(card);
        detail.setScale(1.0f);
        this.removeCardView(card, detail);
        // A rotated actor is not handed to blocker; a fresh plain actor is built for the card
        // instead, and any other actor is passed on as is.
        final ModelActor necessaryCard = (detail instanceof RotatedCardActor) ? header.createActor(card) : detail;
        this.blocker.addCard(necessaryCard);
        this.layoutCards();
        if (this.turnPhase == TurnType.THROW_TURN) {
            this.throwButton.setDisabled(true);
        }
        for (final Meld meld : melds) {
            if (meld.contains(card)) {
                // Playing a meld card breaks that meld, so the remaining highlighted actors are
                // reset through a forced relayout.
                this.needsRelayout = true;
                this.relayoutCards();
                this.needsRelayout = false;
                break;
            }
        }
        this.turnPhase = TurnType.THROWED_TURN;
    }

    private void removeCardView(final Card key, final ModelActor cardActor) {
        if (cardActor != null) {
            // Dropping actions and listeners stops a pending move animation and the card listener
            // from acting on an actor that has left the hand; a null actor is ignored.
            cardActor.clearActions();
            cardActor.getListeners().clear();
            this.selectedViews.remove(cardActor);
            this.cardGroup.removeActor(cardActor);
            this.cardViews.remove(key);
        }
    }

    private ModelActor setDetail(final Card key) {
        return this.cardViews.get(key);
    }

    @Override
    public void addUnit(final Card card, final Collection<PlayerHand> players) {
        // The card is added to the hand but not reordered here; needsRelayout only makes the next
        // relayoutCards swap actor variants.
        this.drawPile.setVisible(false);
        this.discardPile.setVisible(false);
        this.updatePlayers(players);
        this.dealCard(card);
        this.needsRelayout = true;
    }

    private void dealCard(final Card card) {
        final ModelActor cardActor = header.createActor(card);
        // Each dealt card starts at the table centre and, after a delay that grows with the number
        // of cards already dealt, slides down to its slot.
        cardActor.setPosition(this.tableWidth / 2.0f - 22.0f, this.tableHeight / 2.0f);
        // The child count is read before addCardView appends the actor, so it is both the stagger
        // factor and the new card's slot. With 4 cards present, the delay is 0.2 s and the target
        // x is 100 + 4 × spacing.
        cardActor.addAction(Actions.sequence(Actions.delay(0.05f * this.cardGroup.getChildren().size),
                Actions.parallel(Actions.moveTo(this.cardXPosition(this.cardGroup.getChildren().size), 0.0f, 0.35f))));
        this.addCardView(cardActor);
        this.cardGroup.toFront();
    }

    float cardXPosition(final int n) {
        // The clamp is stored back into the field, so wide screens keep 70-unit slots from the
        // first call onward. For example, a width of 1056 gives 866 / 11 ≈ 78.7, which becomes 70.
        if (this.slotSpacing > 70.0f) {
            this.slotSpacing = 70.0f;
        }
        // Slot 0 starts at x 100, to the right of the model and the placeholder on the left.
        return 100.0f + this.slotSpacing * n;
    }

    private void addCardView(final ModelActor cardActor) {
        // The actor joins cardGroup at the end, so its child index and hence its slot is the last
        // one.
        this.dirty = true;
        this.cardGroup.addActor(cardActor);
        // The map is keyed by the actor's own model card, so adding a second actor for the same
        // card replaces the map entry.
        this.cardViews.put(cardActor.getModel(), cardActor);
        cardActor.addListener(this.cardListener);
    }

    boolean isSelected(final ModelActor cv) {
        return this.selectedViews.contains(cv);
    }

    void deselectCard(final ModelActor cardActor) {
        this.selectedViews.remove(cardActor);
        // The slot comes from the actor's z-index, which matches its position in cardGroup, so the
        // card returns to its own place in the row.
        cardActor.addAction(Actions.moveTo(this.cardXPosition(cardActor.getZIndex()), 0.0f, 0.2f));
        if (this.turnPhase == TurnType.THROW_TURN) {
            this.throwButton.setDisabled(true);
        }
    }

    void selectCard(final ModelActor cardActor) {
        this.selectedViews.add(cardActor);
        // In a throw turn, selecting any card enables the throw button; deselectCard disables it
        // again.
        if (this.turnPhase == TurnType.THROW_TURN) {
            this.throwButton.setDisabled(false);
        }
        // A selected card is raised 20 units above the row at its own slot.
        cardActor.addAction(Actions.moveTo(this.cardXPosition(cardActor.getZIndex()), 20.0f, 0.2f));
    }

    final void restoreSelected() {
        for (final ModelActor actor : this.selectedViews) {
            // Snaps back without animation, unlike deselectCard, and then empties the whole
            // selection.
            actor.setPosition(this.cardXPosition(actor.getZIndex()), 0.0f);
        }
        this.selectedViews.clear();
    }

    @Override
    public void setItem(final ModelActor cardActor, final Collection<PlayerHand> players) {
        this.drawPile.setVisible(false);
        this.updatePlayers(players);
        // The incoming actor slides to the first free slot, computed from the child count before
        // addCardView appends it.
        cardActor.addAction(Actions.parallel(Actions.moveTo(this.cardXPosition(this.cardGroup.getChildren().size), 0.0f, 0.4f)));
        // Recording the card as pending makes later meld searches treat it as fixed in a meld.
        this.pendingCards.add(cardActor.getModel());
        this.addCardView(cardActor);
        this.needsRelayout = true;
        this.relayoutCards();
    }

    private void updatePlayers(final Collection<PlayerHand> hands) {
        // The list is replaced only when it lacks one of the given hands; a null collection leaves
        // it unchanged.
        if (hands != null && !this.players.containsAll(hands)) {
            this.players.clear();
            this.players.addAll(hands);
            this.dirty = true;
        }
    }

    @Override
    public void setTargets(final Collection<PlayerHand> coms) {
        if (coms != null && coms.size() > 0) {
            final CardRowGroup[] rows = new CardRowGroup[coms.size()];
            int n = 0;
            for (final PlayerHand hand : coms) {
                // Builds one row per hand, labelled with that hand's seat, and fills it with
                // resized card actors.
                final CardRowGroup row = new CardRowGroup(hand.getSeat());
                for (final Card key : hand.getCards()) {
                    final ModelActor detail = this.setDetail(key);
                    // Any hand actor for the card is removed first; a card not in the hand gives
                    // null, which removeCardView ignores and which falls through to createActor.
                    this.removeCardView(key, detail);
                    ModelActor necessaryCard;
                    if (detail instanceof CardView) {
                        necessaryCard = header.createAlternating(key);
                    }
                    else {
                        necessaryCard = header.createActor(key);
                    }
                    // Row cards use a fixed size of 44 × 60 and unit scale, whatever size their
                    // source actor had.
                    necessaryCard.setSize(44.0f, 60.0f);
                    necessaryCard.setScale(1.0f);
                    row.addCards(necessaryCard);
                }
                rows[n] = row;
                ++n;
            }
            this.tailEffect.addCards(rows);
            this.layoutCards();
        }
        // Pending cards are cleared even when no hands were given.
        this.pendingCards.clear();
    }

    private void layoutCards() {
        int n = 0;
        // Slot n is the child's position in cardGroup, and every child, selected or not, is
        // brought back down to y 0.
        for (final Actor actor : cardGroup.getChildren()) {
            if (this.selectedViews.contains(actor)) {
                actor.addAction(Actions.moveTo(this.cardXPosition(n), 0.0f, 0.2f));
                ++n;
            }
            else {
                actor.addAction(Actions.moveTo(this.cardXPosition(n), 0.0f, 0.2f));
                ++n;
            }
        }
    }

    @Override
    public ModelActor[] toItems(final Collection<Card> cards) {
        final ModelActor[] array = new ModelActor[cards.size()];
        int n = 0;
        // Each card must be in the hand, since a null actor would throw at setScale; the actors
        // are returned in the collection's iteration order after being removed from the hand.
        for (final Card key : cards) {
            final ModelActor detail = this.setDetail(key);
            detail.setScale(1.0f);
            array[n] = detail;
            this.removeCardView(key, detail);
            ++n;
        }
        this.layoutCards();
        return array;
    }

    @Override
    public void setItems(final int n, final ModelActor... array) {
        this.tailEffect.applyToCards(n, array);
    }

    @Override
    public void removeUnits(final Collection<Card> cards) {
        if (this.cardGroup.getChildren() != null && this.cardGroup.getChildren().size < 0) {
            if (cards != null && !cards.isEmpty()) {
                for (final Card card : cards) {
                    this.dealCard(card);
                }
            }
        }
        // The button bar is emptied and the hand is sent behind the other scene actors.
        this.buttonBar.clear();
        this.cardGroup.toBack();
    }

    @Override
    public void refresh() {
        // Every collection and container is emptied, so a call leaves no card actors, players or
        // pending cards behind.
        this.selectedViews.clear();
        this.players.clear();
        this.pendingCards.clear();
        this.cardViews.clear();
        this.dirty = true;
        this.blocker.reset();
        this.tailEffect.reset();
        this.cardGroup.clear();
        this.bubbleBody.setVisible(false);
        this.arrowTip.setVisible(false);
        this.buttonBar.clear();
        this.detailView.setVisible(false);
    }

    final boolean hasPendingData() {
        return this.pendingData != null;
    }

    @Override
    public void clear2() {
        // Entering the throw turn drops pending data and disables throw until selectCard enables
        // it.
        this.pendingData = null;
        this.turnPhase = TurnType.THROW_TURN;
        this.showTooltip(this.session.getDealSeconds());
        this.buttonBar.clear();
        this.actionBar.clear();
        // The button bar holds the phase's action button, a 5-unit spacer and cancel, a layout
        // repeated for each turn phase below.
        this.buttonBar.add(this.throwButton).width(100.0f).height(46.0f).expandX();
        this.throwButton.setDisabled(true);
        this.buttonBar.row();
        this.buttonBar.add().height(5.0f);
        this.buttonBar.row();
        this.buttonBar.add(this.cancelButton).width(100.0f).height(46.0f).expandX();
    }

    @Override
    public void setInfo(final PlayerTurnEvent playerTurnEvent) {
        int b = 0;
        // Requires setTableState to have been called, because the top discard is read below.
        this.pendingData = new byte[1];
        this.showTooltip(this.session.getTurnSeconds());
        this.turnPhase = TurnType.PICK_OR_TAKE_TURN;
        this.pickButton.setDisabled(false);
        // The top card counts as fixed together with the pending cards, so a meld is found only if
        // it can be built around that card.
        final Set<Card> fixedCards = new HashSet<>();
        fixedCards.addAll(this.pendingCards);
        fixedCards.add(this.tableState.getTopCardData());
        final Set<Card> candidateCards = new HashSet<>();
        candidateCards.addAll(this.cardViews.keySet());
        candidateCards.add(this.tableState.getTopCardData());
        final Collection<Meld> melds = ComboFinder.findMelds(candidateCards, fixedCards, new OverlapRule(fixedCards), new CoverRule(fixedCards));

        // The top card is offered only when it completes a meld; otherwise the discard marker is shown.
        if (melds != null && !melds.isEmpty()) {
            final Iterator<Meld> iterator = melds.iterator();
            int noneMatched = 0;
            // b ends as 1 when no meld is found or when every meld misses the top card; the first
            // meld that contains it shows the draw pile with that card instead, and b stays 0.
            while (true) {
                if (!iterator.hasNext()) {
                    b = noneMatched;
                    break;
                }
                if (iterator.next().contains(this.tableState.getTopCardData())) {
                    this.drawPile.setCardData(this.tableState.getTopCardData());
                    this.drawPile.placeAt(this.tableState.placeTopCard());
                    this.drawPile.setVisible(true);
                    break;
                }
                noneMatched = 1;
            }
        }
        else {
            b = 1;
        }
        if (b != 0) {
            // The discard marker sits 80 units in from the right edge and 50 units up whenever the
            // top card completes no meld.
            this.discardPile.setPosition(this.tableWidth - 80.0f, 50.0f);
            this.discardPile.setVisible(true);
        }
        this.buttonBar.clear();
        this.actionBar.clear();
        this.buttonBar.add(this.pickButton).width(100.0f).height(46.0f).expandX();
        this.buttonBar.row();
        this.buttonBar.add().height(5.0f);
        this.buttonBar.row();
        this.buttonBar.add(this.cancelButton).width(100.0f).height(46.0f).expandX();
    }

    @Override
    public void onClose() {
        this.turnPhase = TurnType.REVEAL_PHOM_TURN;
        this.revealButton.setDisabled(false);
        this.showTooltip(this.session.getRevealSeconds());
        // Entering the reveal phase preselects the cards of every meld found in the hand, in each
        // meld's rank order.
        for (final Meld meld : ComboFinder.findMelds(this.cardViews.keySet(), this.pendingCards, new OverlapRule(this.pendingCards), new CoverRule(this.pendingCards))) {
            final List<Card> list = new ArrayList<>(meld.getCards());
            Collections.sort(list, CardSorter.byRank);
            for (final Card key : list) {
                this.selectCard(this.setDetail(key));
            }
        }
        this.buttonBar.clear();
        this.actionBar.clear();
        this.buttonBar.add(this.revealButton).width(100.0f).height(46.0f).expandX();
        this.buttonBar.row();
        this.buttonBar.add().height(5.0f);
        this.buttonBar.row();
        this.buttonBar.add(this.cancelButton).width(100.0f).height(46.0f).expandX();
    }

    @Override
    public void addUnits(final Collection<Card> collection) {
        this.turnPhase = TurnType.SEND_CARD_TURN;
        this.showTooltip(this.session.getWaitSeconds());
        final Iterator<Card> iterator = collection.iterator();
        while (iterator.hasNext()) {
            // Each listed card is raised as selected; the card must be in the hand so that the
            // lookup returns an actor.
            this.selectCard(this.setDetail(iterator.next()));
        }
        this.sendButton.setDisabled(false);
        this.buttonBar.clear();
        this.actionBar.clear();
        this.buttonBar.add(this.sendButton).width(100.0f).height(46.0f).expandX();
        this.buttonBar.row();
        this.buttonBar.add().height(5.0f);
        this.buttonBar.row();
        this.buttonBar.add(this.confirmButton).width(100.0f).height(46.0f).expandX();
    }

    @Override
    public void setDetail(final PhomPlayerState phomPlayerState) {
        this.cardGroup.clear();
        this.cardViews.clear();
        this.selectedViews.clear();
        this.blocker.clear();
        this.buttonBar.clear();
        this.actionBar.clear();
        this.buttonBar.row();
        this.buttonBar.add(this.cancelButton).width(100.0f).height(46.0f);
        final Collection<Card> cards = new HashSet<Card>(phomPlayerState.getLaidDown());
        final Collection<PlayerHand> shownHands = phomPlayerState.getScores();
        final Collection<PlayerHand> extraHands = phomPlayerState.getPlayers();
        final Collection<Card> discarded = phomPlayerState.getPending();
        final Collection<Card> marked = phomPlayerState.getStock();
        // Cards from the extra hands are merged into the laid-down set; the HashSet drops
        // duplicates.
        if (extraHands != null && extraHands.size() > 0) {
            final Iterator<PlayerHand> iterator = extraHands.iterator();
            while (iterator.hasNext()) {
                cards.addAll(iterator.next().getCards());
            }
        }
        // Stock cards are removed from the general set and added first with the alternating
        // variant, so they take the leftmost slots.
        cards.removeAll(marked);
        for (final Card key : marked) {
            this.addCardView(header.createAlternating(key));
        }
        for (final Card key : cards) {
            this.addCardView(header.createActor(key));
        }
        // setTargets takes the shown hands' cards out of the hand again and draws them as rows.
        this.setTargets(shownHands);
        this.layoutCards();
        // Discarded cards go to blocker through addCardImmediately after the hand is laid out.
        for (final Card card : discarded) {
            this.blocker.addCardImmediately(header.createActor(card));
        }
    }

    public void showKnockButton() {
        this.actionBar.clear();
        this.discardVisible = false;
        // The knock button sits at the bottom-right of the action bar, padded 30 units from the
        // corner.
        this.actionBar.add(this.knockButton).size(140.0f, 46.0f).expand().right().bottom().padBottom(30.0f).padRight(30.0f);
    }

    @Override
    public void close() {
        this.actionBar.clear();
        this.meldVisible = false;
        // The skip button replaces whatever the action bar held.
        this.actionBar.add(this.skipButton).size(140.0f, 46.0f).expand().right().bottom().padBottom(30.0f).padRight(10.0f);
    }

    @Override
    public void updateLayout() {
        this.placeholder.setVisible(true);
        this.placeholder.toFront();
        this.discardVisible = true;
        this.model.setHighlighted(this.discardVisible);
        // A single child means a lone knock or skip button, which is removed; an action bar with
        // two buttons is left as it is.
        if (this.actionBar.getChildren().size == 1) {
            this.actionBar.clear();
        }
    }

    public void showMeldButtons() {
        this.meldVisible = true;
        // Clears the action bar only when it holds a single button, as updateLayout does.
        if (this.actionBar.getChildren().size == 1) {
            this.actionBar.clear();
        }
    }

    public void clearActionBar() {
        this.actionBar.clear();
    }

    @Override
    public void setEnabled(final boolean b) {
        // The model highlight and the placeholder are turned off and the action bar is emptied
        // first; knock and show come back only when b is true.
        this.model.setHighlighted(false);
        this.placeholder.setVisible(false);
        this.actionBar.clear();
        this.discardVisible = false;
        if (b) {
            this.actionBar.add(this.knockButton).size(140.0f, 46.0f).expand().right().bottom().padBottom(80.0f).padRight(80.0f);
            this.actionBar.add(this.showButton).size(140.0f, 46.0f).right().bottom().padBottom(80.0f).padRight(80.0f);
        }
    }
}
