/*
 * Panel for the local player's seat: it keeps the hand as ModelActors in cardLayer, maps each Card
 * to its actor in cardByItem, and tracks raised cards in selectedCards. The button table is
 * cleared and refilled per phase. onCardsAdded deals cards and shows confirm and cancel, and
 * onAction swaps those for report, back and submit, setting reportPayload so that hasPending
 * reports a turn in progress. onCardsRemoved hands played actors to the card tray and re-spaces
 * the rest, and hideAll resets everything for the next round. The package's listener classes read
 * and change the package-private fields directly, so those fields are shared state.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.ui.dialog.MessageToast;
import game.client.ui.dialog.PopupManager;
import game.client.screen.state.ScreenSize;
import game.client.cards.Card;
import game.client.config.SamConfig;
import game.client.phom.combo.Sets;
import game.client.m.combo.CombinationComparator;
import game.client.m.combo.CombinationFinder;
import game.client.match.command.GameCommands;
import game.client.match.layout.PlayerState;
import game.client.match.layout.SeatPosition;
import game.client.match.model.payload.ScoreMessage;
import game.client.match.widget.ResultBanner;
import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;
import game.client.chat.Anchor;
import game.client.chat.CardTray;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;
import game.client.chat.SpeechBubble;
import game.client.chat.widget.BobbingImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportPanel extends BasePanel {
    /**
     * Shared z-index comparator, assigned in the static initializer and used by DragSortListener
     * to sort a dragged range.
     */
    static Comparator<Actor> ZINDEX_ORDER;
    /**
     * Only whether this is null matters: hasPending is true while it is set. It is set from
     * PlayerState data or to a one-byte array on the seat's own turn, and cleared otherwise and by
     * hideAll.
     */
    private byte[] reportPayload;
    final CombinationComparator selectionStats;
    private final EventListener dragListener;
    private boolean locked;
    private boolean finished;
    /**
     * Set when the turn's combination search found nothing, which stops CardSelectListener from
     * suggesting. onOpen and hideAll reset it.
     */
    boolean noCombination;
    private final ScreenSize screenSize;
    final ResultInfoPresenter presenter;
    final GameCommands commands;
    public final MessageToast toast;
    public final PopupManager popupManager;
    /**
     * Cards currently raised to y 15; every path that lowers cards to y 0 also empties this.
     */
    final Set<ModelActor> selectedCards;
    /**
     * Screen aspect ratio times 480. For example, a ratio of 1.5 gives 720.
     */
    float panelWidth;
    /**
     * Horizontal step between card slots, capped at 70 whenever a position is computed.
     */
    private float cardSpacing;
    private float panelHeight;
    final Group cardLayer;
    final Map<Card, ModelActor> cardByItem;
    BobbingImage hintImage;
    final Button confirmButton;
    private final Button cancelButton;
    final Button submitButton;
    final Button backButton;
    private final Button reportButton;
    private final Button doneButton;
    private final Button retryButton;
    private final Button closeButton;
    private Table buttonTable;

    public ReportPanel(final ScreenSize screenSize, final GameCommands commands, final ResultInfoPresenter presenter, final Button confirmButton, final Button cancelButton, final Button backButton, final Button reportButton, final Button submitButton, final Button doneButton, final Button retryButton, final Button closeButton, final SamConfig samConfig, final PlayerCard model, final SpeechBubble messageLabel, final EffectLayer effectLayer, final TileActorFactory tileActorFactory, final CountdownLabel actionBar, final CardTray cardSource, final BobbingImage hintImage, final Actor menu, final Actor popup, final Actor header, final ResultBanner detailView, final MessageToast toast, final PopupManager popupManager) {
        super(screenSize, samConfig, model, messageLabel, effectLayer, tileActorFactory, actionBar, cardSource, menu, popup, header, detailView, SeatPosition.MAIN);
        this.selectionStats = new CombinationComparator();
        this.dragListener = new DragSortListener(this);
        this.locked = false;
        this.finished = false;
        this.noCombination = false;
        this.screenSize = screenSize;
        this.presenter = presenter;
        this.commands = commands;
        this.toast = toast;
        this.popupManager = popupManager;
        this.selectedCards = Sets.newSetFromMap(new HashMap<ModelActor, Boolean>());
        this.addActor(header);
        header.toBack();
        header.setVisible(false);
        // With a width of 720 the starting spacing is (720 - 140) / 10 = 58, sized for ten cards.
        this.panelWidth = screenSize.getAspectRatio() * 480.0f;
        this.cardSpacing = (this.panelWidth - 130.0f - 10.0f) / 10.0f;
        this.panelHeight = 480.0f;
        this.model.setPosition(5.0f, 5.0f);
        menu.setPosition(this.model.getX() + model.getWidth() + 10.0f, this.model.getY() + model.getHeight() - 10.0f);
        this.cardLayer = new Group();
        this.cardByItem = new HashMap<Card, ModelActor>(10);
        popup.setPosition(this.model.getX() + 80.0f, this.model.getY() + this.getHeight() + 95.0f);
        this.hintImage = hintImage;
        this.bubble.setAnchor(Anchor.TOP_LEFT);
        this.bubble.setAnchorPosition(model.getX() + model.getWidth() + 10.0f, model.getHeight() + 40.0f);
        this.confirmButton = confirmButton;
        this.confirmButton.setSize(80.0f, 30.0f);
        this.cancelButton = cancelButton;
        this.cancelButton.setSize(80.0f, 30.0f);
        this.cancelButton.setPosition(75.0f, 2.0f);
        this.submitButton = submitButton;
        this.submitButton.setSize(100.0f, 30.0f);
        this.submitButton.setPosition(75.0f, 2.0f);
        this.backButton = backButton;
        this.backButton.setSize(80.0f, 30.0f);
        // The back and confirm buttons centre on the panel but never start left of the submit
        // button's right edge plus 15. The submit button sits at 75 with width 100, so minX is
        // 190, and a width of 720 gives (720 - 80) / 2 = 320.
        final float minX = submitButton.getX() + submitButton.getWidth() + 15.0f;
        this.backButton.setPosition(Math.max(minX, (this.panelWidth - backButton.getWidth()) / 2.0f), 2.0f);
        this.confirmButton.setPosition(Math.max(minX, (this.panelWidth - backButton.getWidth()) / 2.0f), 2.0f);
        (this.reportButton = reportButton).setSize(100.0f, 30.0f);
        // Right-aligns the report button with a 10 unit margin, for example 720 - 100 - 10 = 610.
        this.reportButton.setPosition(this.panelWidth - this.reportButton.getWidth() - 10.0f, 2.0f);
        (this.doneButton = doneButton).setPosition(75.0f, 2.0f);
        (this.retryButton = retryButton).setPosition(75.0f, 2.0f);
        (this.closeButton = closeButton).setPosition(75.0f, 2.0f);
        detailView.setPosition(this.model.getX(), this.model.getY() + 10.0f);
        // Listeners are attached once to the same button instances that later phases move in and
        // out of the table, so they stay wired across phases.
        this.model.addListener(new MenuToggleListener(this, model));
        this.confirmButton.addListener(new ReportClickListener(this, popupManager));
        this.cancelButton.addListener(new SkipClickListener(this));
        this.backButton.addListener(new PlayClickListener(this, toast));
        this.reportButton.addListener(new CancelClickListener(this));
        this.submitButton.addListener(new HelpClickListener(this));
        this.doneButton.addListener(new SortClickListener(this));
        this.retryButton.addListener(new RefreshClickListener(this));
        this.closeButton.addListener(new FinishClickListener(this));
        popup.setTouchable(Touchable.disabled);
        // These stay disabled until a turn or a selection enables them.
        this.submitButton.setDisabled(true);
        this.backButton.setDisabled(true);
        this.reportButton.setDisabled(true);
        this.buttonTable = new Table();
        this.buttonTable.setSize(this.panelWidth - 150.0f, 80.0f);
        this.buttonTable.setPosition(this.model.getWidth() + 10.0f, this.model.getHeight() + 15.0f);
        // The card layer and button table are added after the base constructor's children, so they
        // draw above those, the effect layer included.
        this.addActor(this.cardLayer);
        this.addActor(this.buttonTable);
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    @Override
    public void onState(final PlayerState playerState) {
        // The slot is set before the cards are added, and the payload is stored last.
        this.setSlot(playerState.getSeat());
        this.onCardsAdded(playerState.getCards());
        this.reportPayload = playerState.getData();
    }

    /**
     * Unlike onCardsAdded, this leaves the button table untouched.
     */
    public void addCardsAt(final int slot, final Collection<Card> cards) {
        this.setSlot(slot);
        this.addCards(cards);
    }

    @Override
    public void onShow() {
        this.layoutHeader();
        this.header.setVisible(true);
    }

    /**
     * Centres a 16 by 16 header just above the player card; a card at x 5 with width 80 puts it at
     * x 37.
     */
    private void layoutHeader() {
        this.header.setSize(16.0f, 16.0f);
        this.header.setPosition(this.model.getX() + (this.model.getWidth() - this.header.getWidth()) / 2.0f, this.model.getY() + this.model.getHeight() + this.header.getHeight() - 5.0f);
    }

    /**
     * Each new card starts at the panel centre, x panelWidth / 2 - 22 and y 240, and slides over
     * 0.35 seconds to its slot.
     */
    private void addCards(final Collection<Card> collection) {
        this.hintImage.setVisible(false);
        this.menu.setVisible(false);
        int index = 0;
        for (final Card card : collection) {
            final ModelActor actor = this.factory.createActor(card);
            // Cards fly in one after another from the middle of the panel to their slot
            actor.addAction(Actions.delay(0.05f * index, Actions.sequence(Actions.moveTo(this.positionFor(this.cardLayer.getChildren().size), 0.0f, 0.35f))));
            // Every card gets both the drag and the select handler; the drag handler's touchUp
            // also runs on plain clicks.
            actor.addListener(this.dragListener);
            actor.addListener(new CardSelectListener(this));
            actor.setPosition(this.panelWidth / 2.0f - 22.0f, this.panelHeight / 2.0f);
            this.cardLayer.addActor(actor);
            this.cardByItem.put(card, actor);
            ++index;
        }
    }

    @Override
    public void onCardsAdded(final Collection<Card> collection) {
        // Rebuilds the table with confirm on the left and cancel on the right, both enabled,
        // before dealing.
        this.buttonTable.clear();
        this.buttonTable.add(this.confirmButton).size(140.0f, 46.0f).expand().left();
        this.buttonTable.add(this.cancelButton).size(140.0f, 46.0f).right().padRight(30.0f);
        this.confirmButton.setDisabled(false);
        this.cancelButton.setDisabled(false);
        this.addCards(collection);
    }

    /**
     * Returns the x just past the last card, 100 plus the spacing times the card count.
     * onCardsReplaced relies on the count growing as each card is added.
     */
    private float stackWidth() {
        if (this.cardSpacing > 70.0f) {
            this.cardSpacing = 70.0f;
        }
        return 100.0f + this.cardSpacing * this.cardLayer.getChildren().size;
    }

    /**
     * Returns the x for slot n, 100 plus the spacing times n; with a spacing of 58, slot 3 is at
     * 274.
     */
    float positionFor(final int n) {
        if (this.cardSpacing > 70.0f) {
            this.cardSpacing = 70.0f;
        }
        return 100.0f + this.cardSpacing * n;
    }

    @Override
    public void onCardsRemoved(final Collection<Card> collection) {
        // Matches actors by their Card model, then removes those cards from the map.
        final List<ModelActor> list = new ArrayList<ModelActor>(collection.size());
        for (final Actor actor : this.cardLayer.getChildren()) {
            final ModelActor modelActor = (ModelActor) actor;
            if (collection.contains(modelActor.getModel())) {
                list.add(modelActor);
            }
        }
        for (final Card card : collection) {
            this.cardByItem.remove(card);
        }
        for (final ModelActor modelActor : list) {
            modelActor.remove();
            modelActor.setScale(1.0f);
            // Removed actors lose their scale and all listeners before going to the tray, so they
            // can no longer be dragged or selected there.
            modelActor.getListeners().clear();
        }
        this.selectedCards.removeAll(list);
        // Lowers and clears whatever selection remains after dropping the removed cards.
        this.clearSelection();
        this.cardSource.addCards(list);
        // Re-spaces the remaining cards to fill the width, capped at 70. With a width of 720, 10
        // cards give 58 and 8 cards give 70 instead of 72.5. With no cards left the loop body
        // never runs.
        for (final Actor actor : this.cardLayer.getChildren()) {
            this.cardSpacing = (this.panelWidth - 130.0f - 10.0f) / this.cardLayer.getChildren().size;
            if (this.cardSpacing >= 70.0f) {
                this.cardSpacing = 70.0f;
            }
            actor.addAction(Actions.moveTo(100.0f + this.cardSpacing * actor.getZIndex(), 0.0f, 0.3f));
        }
        // After a play during a turn, the report, back and submit buttons all stay off until the
        // next action.
        if (this.hasPending()) {
            this.reportButton.setDisabled(true);
            this.backButton.setDisabled(true);
            this.submitButton.setDisabled(true);
        }
        this.hintImage.setVisible(false);
    }

    @Override
    public void onAction(final ScoreMessage scoreMessage) {
        // Drops any open dialog callbacks before the buttons change.
        this.popupManager.dismissCallbacks();
        if (this.confirmButton.hasParent()) {
            this.buttonTable.removeActor(this.confirmButton);
            this.buttonTable.removeActor(this.cancelButton);
        }
        // The report, back and submit row is built only when submit isn't already in the table, so
        // repeated actions don't duplicate it.
        if (!this.submitButton.hasParent()) {
            this.buttonTable.clear();
            this.buttonTable.add(this.reportButton).width(120.0f).height(46.0f).expand().left();
            this.buttonTable.add(this.backButton).width(120.0f).height(46.0f).padRight(3.0f);
            this.buttonTable.add(this.submitButton).width(120.0f).height(46.0f).right().padRight(3.0f);
        }
        // The turn branch runs only when the message's score equals this panel's slot.
        if (scoreMessage.getScore() == this.slot) {
            this.popup.addAction(Actions.delay(2.0f, Actions.run(new HideBannerRunnable(this))));
            this.reportPayload = new byte[1];
            this.showAt(this.config.getDealSeconds());
            this.submitButton.setDisabled(true);
            this.reportButton.setDisabled(false);
            final ArrayList<Card> list = new ArrayList<Card>();
            if (this.cardSource.lastCardTypes() != null) {
                // Searches with an empty required list for any combination from the hand that
                // answers the tray's last cards.
                final List<Card> bestCombination = CombinationFinder.findBestCombination(new ArrayList<>(this.cardByItem.keySet()), new ArrayList<>(this.cardSource.lastCardTypes()), list);
                if (bestCombination != null && bestCombination.size() > 0) {
                    // With a possible play and cards already selected, the hint moves right and
                    // the back button is enabled.
                    if (this.selectedCards.size() > 0) {
                        this.hintImage.setPosition(this.panelWidth - 253.0f, 150.0f);
                        this.hintImage.setVisible(true);
                        this.backButton.setDisabled(false);
                    }
                }
                else {
                    this.hintImage.setPosition(this.model.getWidth() + 57.0f, 150.0f);
                    this.hintImage.setVisible(true);
                    this.noCombination = true;
                }
            }
            else {
                // With no last cards the report button is turned off again.
                this.reportButton.setDisabled(true);
                if (this.selectedCards.size() > 0) {
                    this.backButton.setDisabled(false);
                    this.hintImage.setPosition(this.panelWidth - 253.0f, 150.0f);
                    this.hintImage.setVisible(true);
                }
            }
            this.reportPayload = new byte[1];
        }
        else {
            // On another seat's action, the buttons are disabled and the payload is cleared, so
            // hasPending turns false.
            this.submitButton.setDisabled(true);
            this.backButton.setDisabled(true);
            this.reportButton.setDisabled(true);
            this.reportPayload = null;
        }
    }

    @Override
    public void onOpen() {
        // Brings the popup to the top and resets the per-turn suggestion flag and selection.
        this.popup.setVisible(true);
        this.popup.toFront();
        this.noCombination = false;
        this.clearSelection();
    }

    @Override
    public void onTimeout() {
        // The popup hides two seconds later, while the hint hides at once.
        this.popup.addAction(Actions.delay(2.0f, Actions.run(new HideBannerLaterRunnable(this))));
        this.hintImage.setVisible(false);
    }

    @Override
    public void onCardsReplaced(final Collection<Card> collection) {
        // Clears the layer but not cardByItem. The new actors get no listeners and are placed one
        // slot after another at y 0, so with a spacing of 58 they land at 100, 158 and so on.
        this.cardLayer.clear();
        for (final Card card : new ArrayList<Card>(collection)) {
            final ModelActor actor = this.factory.createActor(card);
            actor.setPosition(this.stackWidth(), 0.0f);
            this.cardLayer.addActor(actor);
        }
        // Sends the card layer behind the panel's other children.
        this.cardLayer.toBack();
    }

    @Override
    public void hideAll() {
        super.hideAll();
        this.header.setVisible(false);
        // Restores the ten-card spacing so the next deal starts from the default.
        this.cardSpacing = (this.panelWidth - 130.0f - 10.0f) / 10.0f;
        this.cardLayer.clear();
        this.cardByItem.clear();
        // Detaches the turn buttons from the table; their disabled states stay as they were.
        this.buttonTable.removeActor(this.confirmButton);
        this.buttonTable.removeActor(this.cancelButton);
        this.buttonTable.removeActor(this.backButton);
        this.buttonTable.removeActor(this.reportButton);
        this.buttonTable.removeActor(this.submitButton);
        this.noCombination = false;
        this.reportPayload = null;
    }

    /**
     * Lowers each selected card to the row before emptying the set.
     */
    final void clearSelection() {
        for (final ModelActor modelActor : this.selectedCards) {
            modelActor.setY(0.0f);
        }
        this.selectedCards.clear();
    }

    final boolean hasPending() {
        return this.reportPayload != null;
    }

    @Override
    public void onHide() {
        this.buttonTable.removeActor(this.confirmButton);
        this.buttonTable.removeActor(this.cancelButton);
    }

    /**
     * Shows the done button alone at the bottom right and puts the hint near it.
     */
    public void showPanelBar() {
        this.buttonTable.clear();
        this.locked = false;
        this.buttonTable.add(this.doneButton).size(140.0f, 46.0f).expand().right().bottom().padTop(10.0f).padRight(10.0f);
        this.hintImage.setPosition(this.panelWidth - 135.0f, 130.0f);
        this.hintImage.setVisible(true);
    }

    @Override
    public void onExit() {
        // Replaces the table's contents with the close button alone.
        this.buttonTable.clear();
        this.finished = false;
        this.buttonTable.add(this.closeButton).size(140.0f, 46.0f).expand().right().bottom().padTop(10.0f).padRight(10.0f);
    }

    @Override
    public void onFocus() {
        this.locked = true;
        this.model.setHighlighted(this.locked);
        this.menu.setVisible(true);
        this.menu.toFront();
        // A table holding exactly one button, such as done from showPanelBar or close from onExit,
        // is emptied. Two buttons, done and retry from onToggle, stay.
        if (this.buttonTable.getChildren().size == 1) {
            this.buttonTable.clear();
        }
    }

    public void lockAndHide() {
        this.finished = true;
        this.hintImage.setVisible(false);
        // Empties the button table and hides the hint.
        this.buttonTable.clear();
    }

    public void clearButtons() {
        this.buttonTable.clear();
    }

    @Override
    public void onToggle(final boolean show) {
        // Clears the highlight, menu and table first, so show only decides whether done and retry
        // are added back.
        this.model.setHighlighted(false);
        this.menu.setVisible(false);
        this.buttonTable.clear();
        this.locked = false;
        if (show) {
            this.hintImage.setPosition(this.panelWidth - 180.0f, 130.0f);
            this.hintImage.setVisible(true);
            this.buttonTable.add(this.doneButton).size(140.0f, 46.0f).expand().right().bottom().padTop(10.0f).padRight(10.0f);
            this.buttonTable.add(this.retryButton).size(140.0f, 46.0f).right().bottom().padTop(10.0f).padRight(10.0f);
        }
    }

    @Override
    public void onClose() {
        // Shows a fixed message in the seat's speech bubble.
        this.bubble.showMessage("B\u00e1o 1 c\u00e2y");
    }

    static {
        // Assigned once when the class loads.
        ReportPanel.ZINDEX_ORDER = new ZIndexComparator();
    }
}
