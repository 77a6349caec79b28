package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.actors.ModelActor;
import game.client.cards.Card;
import game.client.chat.Anchor;
import game.client.chat.CardTray;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.widget.BobbingImage;
import game.client.chat.widget.RankBadge;
import game.client.config.TlmnConfig;
import game.client.gameplay.GameCommander;
import game.client.net.model.PlayerSlot;
import game.client.net.model.SeatPosition;
import game.client.rules.CardComparator;
import game.client.rules.CardType;
import game.client.rules.DecoratedCardView;
import game.client.rules.HandComparator;
import game.client.rules.HandSearch;
import game.client.screen.state.ScreenSize;
import game.client.table.event.SeatIndexEvent;
import game.client.ui.dialog.MessageToast;
import game.client.phom.combo.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seat panel for the local player. It lays out the hand in cardGroup, the action buttons in
 * actionTable and the bobbing turnMarker, and reacts to round events. dealCards creates one actor
 * per card and slides each one from the centre into its slot. removeCards moves played cards to
 * sideBar and spreads the rest out again. onSeatIndex enables controls on this seat's turn and
 * uses HandSearch to see whether the hand can answer the last play. Hand order is the z-index
 * order within cardGroup: cardX turns it into an x position, and PanelGestureListener rewrites it
 * when a card is dragged. hasPendingAction reports whether pendingBytes is non-null.
 */
public class HandPanel extends BasePanel {

    /**
     * PanelGestureListener uses this shared comparator to order the cards in a dragged-over range
     * before it shifts their z-indexes.
     */
    static Comparator<Actor> zIndexOrder = new ZIndexComparator();
    private final CardComparator tileStack;
    final HandComparator discardPile;
    /**
     * Only whether this is null is read here, through hasPendingAction. onSeatIndex,
     * validateSelection and onRoundState set it, and hideOverlays clears it.
     */
    byte[] pendingBytes;
    /**
     * validateSelection sets this when it finds a four-straight-couple answer. While it is true,
     * the pass button stays touchable on other seats' turns.
     */
    boolean hasPending;
    private boolean hideHand = false;
    private boolean hideActions = false;
    /**
     * PanelGestureListener sets this after a drag changes the card order.
     */
    boolean reordered = true;
    private final EventListener dragListener;
    boolean passPending = false;
    boolean takePending = false;
    /**
     * The currently selected card actors. They are raised to y=15, and clearSelection lowers them
     * back to 0.
     */
    final Set<ModelActor> selectedCards;
    private MessageToast gameTimer;
    final GameCommander tableContext;
    private final ScreenSize player2;
    /**
     * Maps each card still in hand to its actor. The keys form the hand that HandSearch examines.
     */
    final Map<Card, ModelActor> cardActors;
    float handWidth;
    private float handHeight;
    private float cardSpacing;
    final Group cardGroup;
    BobbingImage turnMarker;
    final Button sortButton;
    private final Button playButton;
    final Button passButton;
    private final Button tipButton;
    private final Button takeButton;
    private final Button refreshButton;
    private final Button autoPlayButton;
    private Table actionTable;

    public HandPanel(ScreenSize player, ResultInfoPresenter alert, GameCommander context, Button passBtn,
                     Button tipButton, Button sortButton, Button playButton, Button takeButton, Button refreshButton,
                     Button autoPlayButton, TlmnConfig context2, PlayerCard model, SpeechBubble bubble, EffectLayer effectLayer,
                     DecoratedCardView seat, CountdownLabel infoBar, CardTray sideBar, BobbingImage turnMarker, Actor indicator,
                     Actor marker, RankBadge rankBadge, MessageToast timer) {

        super(player, context2, model, bubble, effectLayer, seat, infoBar, sideBar, indicator, marker, rankBadge,
                SeatPosition.MAIN);

        this.tileStack = new CardComparator();
        this.discardPile = new HandComparator();
        this.selectedCards = Sets.newSetFromMap(new HashMap<>());
        this.dragListener = new PanelGestureListener(this);

        gameTimer = timer;
        tableContext = context;
        player2 = player;
        cardActors = new HashMap<Card, ModelActor>(13);

        // With an aspect ratio of 16/9, handWidth ≈ 853.3, and the initial spacing for 13 cards is
        // (853.3 − 135) / 13 ≈ 55.3.
        handWidth = 480 * player2.getAspectRatio();
        handHeight = 480;
        cardSpacing = (handWidth - 130 - 5) / 13;
        model.setPosition(5, 5);
        model.addListener(new PanelClickListener(this, alert, model));
        marker.setPosition(model.getX() + model.getWidth() + 10,
                model.getY() + model.getHeight() - 10);

        // touch group of cards
        cardGroup = new Group();
        indicator.setPosition(model.getX() + 80, model.getY() + getHeight() + 95);
        bubble.setAnchor(Anchor.TOP_LEFT);
        bubble.setAnchorPosition(model.getX() + model.getWidth() + 10, model.getHeight() + 40);

        this.turnMarker = turnMarker;

        this.sortButton = sortButton;
        this.sortButton.setPosition(75, 2);
        this.playButton = playButton;
        this.playButton.setPosition(75, 2);

        this.passButton = passBtn;
        // Centres pass within handWidth, but never closer than 15 units to the right edge of
        // sortButton, which sits at x=75.
        this.passButton.setPosition(Math.max(sortButton.getX() + sortButton.getWidth() + 15, (handWidth - passBtn.getWidth()) / 2), 2);
        this.tipButton = tipButton;
        this.tipButton.setPosition(handWidth - tipButton.getWidth() - 10, 2);
        this.takeButton = takeButton;
        this.takeButton.setPosition(75, 2);
        this.refreshButton = refreshButton;
        this.takeButton.setPosition(75, 2);
        this.autoPlayButton = autoPlayButton;
        this.autoPlayButton.setPosition(75, 2);

        this.passButton.addListener(new PlayClickListener(this, timer, sideBar));
        this.tipButton.addListener(new PassClickListener(this));
        this.sortButton.addListener(new UndoClickListener(this));
        this.takeButton.addListener(new SortClickListener(this));
        this.refreshButton.addListener(new RefreshClickListener(this));
        this.autoPlayButton.addListener(new AutoPlayClickListener(this));

        indicator.setTouchable(Touchable.disabled);
        marker.setTouchable(Touchable.disabled);
        // This is only a starting spot, because showRank centres the badge on the card again each
        // time.
        rankBadge.setPosition(model.getX(), model.getY() + 10);

        actionTable = new Table();
        // The button row sits to the right of the player card and above it, 150 narrower than the
        // hand.
        actionTable.setSize(handWidth - 150, 80);
        actionTable.setPosition(model.getWidth() + 10, model.getHeight() + 15);

        // These are added after everything BasePanel added, so cards and buttons draw above those
        // overlays.
        addActor(cardGroup);
        addActor(actionTable);
    }


    public void setHidden(boolean showHand) {
        this.hideHand = showHand;
    }

    /**
     * Removes every card listed in the slot's hand, sending them to sideBar, from a copied list.
     * It then takes the slot's data as pendingBytes, so a non-null array marks a pending action.
     */
    @Override
    public void onRoundState(PlayerSlot player) {

        removeCards(new ArrayList<>(player.getHand()));
        pendingBytes = player.getData();

    }

    public void setCards(Collection<Card> hand) {

        dealCards(hand);
    }


    /**
     * Resets the action row to tip, pass and sort, all disabled, then clears cardGroup and builds
     * one actor per card.
     */
    @Override
    public void dealCards(Collection<Card> hand) {

        marker.setVisible(false);
        turnMarker.setVisible(false);
        actionTable.clear();
        actionTable.add(tipButton).width(120).height(46).expand().left();
        actionTable.add(passButton).width(120).height(46).padRight(3);
        actionTable.add(sortButton).width(120).height(46).right().padRight(3);

        sortButton.setDisabled(true);
        tipButton.setDisabled(true);
        passButton.setDisabled(true);

        cardGroup.clear();
        int i = 0;

        for (Card card : hand) {

            ModelActor actor = seat.createActor(card);
            // cardX reads the child count before this card is added. For example, with spacing
            // 55.3 the third card (i=2) waits 0.1 s and then slides to x = 100 + 2 × 55.3 = 210.6
            // over 0.35 s.
            actor.addAction(Actions.delay(i * .05f, Actions.sequence(Actions.moveTo(cardX(cardGroup.getChildren().size), 0, .35f))));
            actor.addListener(new CardSelectListener(this));
            actor.setPosition(handWidth / 2 - 22, handHeight / 2);
            cardGroup.addActor(actor);
            actor.addListener(dragListener);

            cardActors.put(card, actor);
            i++;
        }
    }

    /**
     * Caps the spacing at 70, keeping the cap in the field, and returns the x just past the last
     * card. sortCards reads this before each add, so each new card lands in the next slot.
     */
    private float cardsWidth() {
        if (cardSpacing > 70)
            cardSpacing = 70;
        return 100 + cardSpacing * cardGroup.getChildren().size;
    }

    /**
     * The left edge of the hand is x=100, and each z-index step adds cardSpacing. For example,
     * index 4 at spacing 70 gives 380.
     */
    float cardX(int orderIndex) {
        if (cardSpacing > 70)
            cardSpacing = 70;
        return 100 + cardSpacing * orderIndex;
    }

    /**
     * Remove the given cards from hand and move them to side bar
     *
     * @param list list of cards to remove from hand
     */
    @Override
    public void removeCards(List<Card> list) {

        List<ModelActor> cardList = new ArrayList<ModelActor>(list.size());
        // Collects the actors whose card is in the list. contains scans the list, so the cost
        // grows with hand size times the number of cards removed.
        for (Actor actor : cardGroup.getChildren()) {
            ModelActor ca = (ModelActor) actor;
            if (list.contains(ca.getModel())) {
                cardList.add((ca));
            }
        }
        for (Card card : list) {
            cardActors.remove(card);
        }
        List<ModelActor> discardedList = new ArrayList<ModelActor>(list.size());
        // Each actor is detached, its scale reset and every listener stripped before sideBar takes
        // it, so discarded cards no longer respond to selection or dragging.
        for (ModelActor actor : cardList) {
            actor.remove();
            actor.setScale(1f);
            actor.getListeners().clear();
            actor.removeListener(dragListener);
            discardedList.add(actor);
        }
        // Removed actors leave the selection, and then the rest of the selection is lowered and
        // cleared as well.
        selectedCards.removeAll(cardList);
        clearSelection();

        sideBar.addCards(discardedList);

        for (Actor actor : cardGroup.getChildren()) {
            // The spacing is recomputed from the cards left and capped at 70. The loop body runs
            // only when cards remain, so the divisor is never zero. For example, 6 cards with
            // handWidth 853.3 give 119.7, which is capped to 70.
            cardSpacing = (handWidth - 130 - 5) / cardGroup.getChildren().size;
            if (cardSpacing >= 70) {
                cardSpacing = 70;
            }
            actor.addAction(Actions.moveTo(100 + (cardSpacing) * actor.getZIndex(), 0, .5f));
        }
        if (hasPendingAction()) {
            tipButton.setDisabled(true);
            passButton.setDisabled(true);
            sortButton.setDisabled(true);

        }
        turnMarker.setVisible(false);
        takePending = false;

    }

    /**
     * Acts only when sideBar holds a last play and the given cards classify as one of the five
     * listed types. It then searches the hand for a four-straight-couple, and only a
     * FOUR_STRAIGHT_COUPLE selection is passed in as the starting cards. If a result is found,
     * those cards are raised and selected, a pending action is marked, pass is enabled and the
     * turn marker is shown at the right.
     */
    public void validateSelection(List<Card> list) {
        if (sideBar.lastCardTypes() != null) {
            if (CardType.classify(list) == CardType.HEO || CardType.classify(list) == CardType.QUADRO
                    || CardType.classify(list) == CardType.COUPLE_HEO || CardType.classify(list) == CardType.THREE_STRAIGHT_COUPLE
                    || CardType.classify(list) == CardType.FOUR_STRAIGHT_COUPLE) {

                List<Card> selectedCards = new ArrayList<Card>();
                if (CardType.classify(list) == CardType.FOUR_STRAIGHT_COUPLE)
                    selectedCards.addAll(list);
                List<Card> resultList = HandSearch.findFourStraightCouple(new ArrayList<Card>(this.cardActors.keySet()), selectedCards);

                if (resultList != null && resultList.size() > 0) {
                    hasPending = true;
                    pendingBytes = new byte[1];

                    for (Card card : resultList) {
                        ModelActor actor = cardActors.get(card);
                        actor.setY(15);
                        this.selectedCards.add(actor);
                    }

                    passButton.setDisabled(false);
                    passButton.setTouchable(Touchable.enabled);
                    turnMarker.setPosition(handWidth - 260f, 140f);
                    turnMarker.setVisible(true);
                    indicator.setVisible(false);
                } else {
                    hasPending = false;
                }

            }
        }
    }


    /**
     * removeCards, startTurn and PanelGestureListener call this to drop the selection.
     */
    final void clearSelection() {
        for (ModelActor actor : selectedCards) {
            actor.setY(0);
        }
        selectedCards.clear();
    }

    @Override
    public void startTurn() {

        indicator.setVisible(true);
        indicator.toFront();
        clearSelection();

        // While an action is pending, tip and pass stay disabled for the new turn.
        if (hasPendingAction()) {
            tipButton.setDisabled(true);
            passButton.setDisabled(true);
        }
        turnMarker.setVisible(false);
        passPending = false;

    }

    @Override
    public void sortCards(Collection<Card> list) {

        // The old actors and the group lose their listeners before the group is cleared.
        for (Actor actor : cardGroup.getChildren()) {
            actor.clearListeners();
        }
        cardGroup.clearListeners();
        cardGroup.clear();

        // The cards are sorted in a copy, so the caller's collection keeps its order.
        List<Card> sortCards = new ArrayList<Card>(list);
        Collections.sort(sortCards, tileStack);

        for (Card card : sortCards) {
            ModelActor actor = seat.createActor(card);
            // Each card is placed at once at 100 + spacing × n, with no animation.
            actor.setPosition(cardsWidth(), 0);
            cardGroup.addActor(actor);
        }
        // The hand is sent behind the panel's other children, so buttons and overlays draw over
        // the cards.
        cardGroup.toBack();

    }

    @Override
    public void onSeatIndex(SeatIndexEvent event) {

        // On this seat's turn, tip is enabled and sort disabled. There are three cases. If a last
        // play can be answered, a selection shows the marker at the right and enables pass. If it
        // cannot be answered, passPending is set and the marker sits beside the player card. If
        // there is no last play, tip is disabled and only a selection enables pass.
        if (event.getSeatIndex() == slot) {

            passButton.setTouchable(Touchable.enabled);
            indicator.addAction(
                    Actions.delay(.5f, Actions.run(new HideDialogTask(this))));

            sortButton.setDisabled(true);
            tipButton.setDisabled(false);
            ArrayList<Card> bestCards = new ArrayList<Card>();

            if (sideBar.lastCardTypes() != null) {

                List<Card> resultList = HandSearch.findBestResponse(new ArrayList<Card>(this.cardActors.keySet()), new ArrayList<Card>(sideBar.lastCardTypes()), bestCards);

                if (resultList != null && resultList.size() > 0) {
                    if (selectedCards.size() > 0) {
                        turnMarker.setPosition(handWidth - 260f, 140f);
                        turnMarker.setVisible(true);
                        passButton.setDisabled(false);
                    }
                } else {
                    passPending = true;
                    turnMarker.setPosition(model.getWidth() + 57, 140f);
                    turnMarker.setVisible(true);
                }
            } else {
                tipButton.setDisabled(true);
                if (selectedCards.size() > 0) {
                    passButton.setDisabled(false);
                    turnMarker.setPosition(handWidth - 260f, 140f);
                    turnMarker.setVisible(true);
                }
            }

            // Marks the turn's pending action and starts the tip sweep for the configured turn
            // length in seconds.
            pendingBytes = new byte[1];
            showTip(context.getTurnSeconds());

        } else {

            // On another seat's turn, pass stays touchable only while validateSelection has found
            // a pending answer.
            if (hasPending) {

                pendingBytes = new byte[1];
                passButton.setTouchable(Touchable.enabled);

            } else {
                pendingBytes = null;
                passButton.setTouchable(Touchable.disabled);
            }
        }
    }

    final boolean hasPendingAction() {
        return pendingBytes != null;
    }

    /**
     * The task is queued on the indicator's actions and runs after 0.5 s.
     */
    @Override
    public void scheduleHideResult() {

        takePending = true;
        indicator.addAction(Actions.delay(.5f, Actions.run(new HideResultTask(this))));
    }

    @Override
    public void hideOverlays() {
        super.hideOverlays();
        // Restores the 13-card spacing that the constructor used, so the next deal starts from the
        // full-hand layout.
        cardSpacing = (handWidth - 130 - 5) / 13;
        cardGroup.clear();
        cardActors.clear();
        actionTable.clear();
        indicator.setVisible(false);
        takePending = false;
        passPending = false;
        pendingBytes = null;
    }

    public void showTakeButton() {

        actionTable.clear();
        hideHand = false;

        // The take and refresh buttons are right-aligned at the bottom of the row, and the marker
        // points at them from handWidth − 155.
        actionTable.add(takeButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
        actionTable.add(refreshButton).size(140, 46).right().bottom().padTop(10).padRight(10);
        turnMarker.setPosition(handWidth - 155f, 130f);
        turnMarker.setVisible(true);

    }

    public void clearActions() {
        actionTable.clear();
    }

    public void resetActions() {
        actionTable.clear();
        turnMarker.setVisible(false);
    }

    @Override
    public void showAutoPlayButton() {
        actionTable.clear();
        hideActions = false;
        actionTable.add(autoPlayButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
    }

    @Override
    public void showHand() {

        hideHand = true;
        turnMarker.setVisible(false);
        // The card is highlighted with hideHand's value, which is true here.
        model.setHighlighted(hideHand);
        marker.setVisible(true);
        marker.toFront();
        // The row is cleared only when it holds a single button, such as take or auto-play. The
        // two- and three-button rows stay.
        if (actionTable.getChildren().size == 1)
            actionTable.clear();
    }

    public void hideActionPanel() {
        hideActions = true;
        if (actionTable.getChildren().size == 1)
            actionTable.clear();
        turnMarker.setVisible(false);
    }

    /**
     * BasePanel.setReady(false) calls this with true. In that case the take button is shown alone
     * at the right, with the marker at handWidth − 180.
     */
    @Override
    public void onRoundEnd(boolean isRoundComplete) {

        model.setHighlighted(false);
        marker.setVisible(false);
        actionTable.clear();
        hideHand = false;
        if (isRoundComplete) {
            turnMarker.setPosition(handWidth - 180f, 130f);
            turnMarker.setVisible(true);
            actionTable.add(takeButton).size(140, 46).expand().right().bottom().padTop(10).padRight(10);
        }

    }
}
