/*
 * Base for a seat panel, built on BaseResultPanel, that owns the seat's player card, action bar,
 * popup, menu, result banner, effect layer, speech bubble and a sweep overlay. The constructor
 * hides the transient widgets and adds everything as children in a fixed order, which sets what
 * draws above what. showAt lays the overlay over the player card and starts it, hideAll hides the
 * transient widgets again, and onState(MatchResult) fits the result banner over the card.
 * Subclasses supply the abstract hooks, and setReady routes into two of them, onFocus and
 * onToggle.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.assets.TaiXiuTextures;
import game.client.screen.state.ScreenSize;
import game.client.cards.Card;
import game.client.config.SamConfig;
import game.client.match.layout.PlayerState;
import game.client.match.layout.SeatPosition;
import game.client.match.model.payload.ScoreMessage;
import game.client.match.state.MatchResult;
import game.client.match.widget.ResultBanner;
import game.client.actors.TileActorFactory;
import game.client.chat.BaseResultPanel;
import game.client.chat.CardTray;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepImage;

import java.util.Collection;

public abstract class BasePanel extends BaseResultPanel {
    private ScreenSize screenSize;
    protected final SamConfig config;
    protected TileActorFactory factory;
    protected Actor header;
    protected CountdownLabel actionBar;
    public SweepImage overlay;
    protected CardTray cardSource;
    /**
     * Seat side used only by onState(MatchResult) to choose how a banner wider than the player
     * card is aligned.
     */
    private final SeatPosition align;
    protected Actor popup;
    protected final ResultBanner detailView;
    protected Actor menu;

    public BasePanel(final ScreenSize screenSize, final SamConfig config, final PlayerCard model, final SpeechBubble messageLabel, final EffectLayer effectLayer, final TileActorFactory factory, final CountdownLabel actionBar, final CardTray cardSource, final Actor menu, final Actor popup, final Actor header, final ResultBanner detailView, final SeatPosition align) {
        super(model, messageLabel, menu, effectLayer);
        this.screenSize = screenSize;
        this.config = config;
        this.factory = factory;
        this.header = header;
        (this.actionBar = actionBar).setVisible(false);
        // The overlay is built here from the shared texture singleton, not passed in, so every
        // panel gets its own instance.
        this.overlay = new SweepImage(TaiXiuTextures.getInstance().vIcons);
        this.cardSource = cardSource;
        this.align = align;
        (this.popup = popup).setVisible(false);
        (this.detailView = detailView).setVisible(false);
        (this.menu = menu).setVisible(false);
        // Children added later draw above earlier ones, so the overlay, added last, covers the
        // player card.
        this.addActor(this.model);
        this.addActor(this.actionBar);
        this.addActor(this.popup);
        this.addActor(this.menu);
        this.addActor(this.detailView);
        this.addActor(this.effectLayer);
        this.addActor(this.bubble);
        this.addActor(this.overlay);
        // The overlay ignores touches, so clicks pass through to the player card beneath it.
        this.overlay.setTouchable(Touchable.disabled);
        // Raises the effect layer above the overlay and the other children added so far.
        effectLayer.toFront();
    }

    /**
     * Fits the overlay one unit larger than the player card and starts it with n. For example, an
     * 80 by 100 card gives an 81 by 101 overlay at the card's corner.
     */
    public void showAt(final int n) {
        this.overlay.setSize(this.model.getWidth() + 1.0f, this.model.getHeight() + 1.0f);
        this.overlay.start(n);
        this.overlay.setVisible(true);
        this.overlay.setPosition(this.model.getX(), this.model.getY());
    }

    /**
     * Hides the action bar, popup, banner and overlay, but leaves the menu as it is.
     */
    public void hideAll() {
        this.actionBar.setVisible(false);
        this.popup.setVisible(false);
        this.detailView.setVisible(false);
        this.overlay.setVisible(false);
    }

    /**
     * Shows the banner on top and fills it, then centres it on the player card using the banner's
     * size after showResult. For example, a card at x 5 with width 80 and a banner of width 60
     * puts the banner at x 15.
     */
    public void onState(final MatchResult matchResult) {
        this.detailView.setVisible(true);
        this.detailView.toFront();
        this.detailView.showResult(matchResult);
        this.detailView.setPosition(this.model.getX() + (this.model.getWidth() - this.detailView.getWidth()) / 2.0f, this.model.getY() + (this.model.getHeight() - this.detailView.getHeight()) / 2.0f);
        // A banner wider than the card is left-aligned with the card instead. On a RIGHT seat it
        // is right-aligned with a 5 unit inset: a card at x 500 with width 80 and a banner of
        // width 120 gives x 455.
        if (this.detailView.getWidth() > this.model.getWidth()) {
            this.detailView.setX(this.model.getX());
            if (this.align == SeatPosition.RIGHT) {
                this.detailView.setX(this.model.getX() + this.model.getWidth() - this.detailView.getWidth() - 5.0f);
            }
        }
    }

    /**
     * A ready seat shows its mark (see onFocus); an unready one drops it, and the player's own
     * seat offers ready again.
     */
    @Override
    public void setReady(boolean ready) {
        // The inherited ready state is updated before either hook runs.
        super.setReady(ready);
        if (ready)
            onFocus();
        else
            onToggle(true);
    }

    public abstract void onOpen();

    public abstract void onAction(final ScoreMessage scoreMessage);

    public abstract void onState(final PlayerState playerState);

    public abstract void onCardsAdded(final Collection<Card> cards);

    public abstract void onToggle(final boolean show);

    public abstract void onShow();

    public abstract void onCardsRemoved(final Collection<Card> cards);

    public abstract void onClose();

    public abstract void onCardsReplaced(final Collection<Card> cards);

    public abstract void onHide();

    public abstract void onTimeout();

    public abstract void onFocus();

    public abstract void onExit();
}
