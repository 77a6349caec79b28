/*
 * Abstract seat panel for a card table. The constructor takes widgets that are already built,
 * hides the overlays among them and adds all of them as children. Later children draw above
 * earlier ones, and then the effect layer is lifted to the front. showRank, showTip and
 * hideOverlays place or toggle these overlays relative to the player card model. setReady routes
 * into the abstract round hooks, which subclasses such as HandPanel implement. clearSeat resets
 * the seat's state and flags without going through those hooks.
 */
package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.assets.TaiXiuTextures;
import game.client.cards.Card;
import game.client.chat.BaseResultPanel;
import game.client.chat.CardTray;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepImage;
import game.client.chat.widget.RankBadge;
import game.client.config.TlmnConfig;
import game.client.net.model.PlayerSlot;
import game.client.net.model.SeatPosition;
import game.client.rules.DecoratedCardView;
import game.client.rules.Numeral;
import game.client.screen.state.ScreenSize;
import game.client.table.event.SeatIndexEvent;

import java.util.Collection;
import java.util.List;

public abstract class BasePanel extends BaseResultPanel {

    protected final TlmnConfig context;
    protected final CountdownLabel infoBar;
    protected final CardTray sideBar;
    protected final Actor indicator;
    protected final Actor marker;
    protected final RankBadge rankBadge;
    public final ScreenSize player;
    protected final DecoratedCardView seat;
    private final SeatPosition anchor;

    public SweepImage tipPopup;

    public BasePanel(ScreenSize player, TlmnConfig context, PlayerCard model, SpeechBubble bubble, EffectLayer effect, DecoratedCardView seat, CountdownLabel infoBar, CardTray sideBar, Actor indicator, Actor marker, RankBadge rankBadge, SeatPosition anchor) {

        super(model, bubble, marker, effect);

        this.context = context;
        this.player = player;
        this.seat = seat;
        this.infoBar = infoBar;
        // infoBar, indicator, marker, rankBadge and tipPopup all start hidden and appear only when
        // round events show them.
        this.infoBar.setVisible(false);
        this.anchor = anchor;
        this.sideBar = sideBar;
        tipPopup = new SweepImage(TaiXiuTextures.getInstance().vIcons);

        this.indicator = indicator;
        this.indicator.setVisible(false);
        this.marker = marker;
        this.marker.setVisible(false);
        this.rankBadge = rankBadge;
        this.rankBadge.setVisible(false);
        tipPopup.setVisible(false);

        // The order of these calls sets draw order, with model at the bottom and tipPopup on top.
        // effect.toFront below then moves the effect layer that was passed in above all of them.
        addActor(model);
        addActor(this.infoBar);
        addActor(this.indicator);
        addActor(this.marker);
        addActor(this.rankBadge);
        addActor(effectLayer);
        addActor(bubble);
        addActor(tipPopup);

        tipPopup.setTouchable(Touchable.disabled);

        effect.toFront();
    }

    /**
     * setRank must run before positioning, because the badge takes its size from the atlas region.
     */
    public void showRank(Numeral rank) {

        rankBadge.setVisible(true);
        rankBadge.toFront();

        rankBadge.setRank(rank);

        // The badge is centred on the player card. For example, with the card 100 wide at x=10 and
        // the badge 45 wide, x = 10 + (100 − 45) / 2 = 37.5.
        rankBadge.setPosition(model.getX() + ((model.getWidth() - rankBadge.getWidth()) / 2), model.getY() + ((model.getHeight() - rankBadge.getHeight()) / 2));
        // A badge wider than the card is left-aligned to it instead. On RIGHT and TOP seats it is
        // right-aligned 5 units inward. For example, with the card 60 wide at x=10 and the badge
        // 67.5 wide, x = 10 + 60 − 67.5 − 5 = −2.5.
        if (rankBadge.getWidth() > model.getWidth()) {
            rankBadge.setX(model.getX());
            if (anchor == SeatPosition.RIGHT || anchor == SeatPosition.TOP)
                rankBadge.setX(model.getX() + model.getWidth() - rankBadge.getWidth() - 5);
        }
    }

    public void hideOverlays() {
        infoBar.setVisible(false);
        rankBadge.setVisible(false);
        tipPopup.setVisible(false);
    }

    /**
     * A ready seat shows its mark (see showHand); an unready one drops it, and the player's own
     * seat offers ready again.
     */
    @Override
    public void setReady(boolean ready) {
        super.setReady(ready);
        if (ready)
            showHand();
        else
            onRoundEnd(true);
    }

    /**
     * Empties the seat before the table binds players again: no owner, ready or spectator mark
     * stays from the last layout.
     */
    public void clearSeat() {
        clearState();
        // This calls the base setReady directly and skips this class's override, so neither
        // showHand nor onRoundEnd runs while the seat is being emptied.
        super.setReady(false);
        setOwner(false);
        setSpectator(false);
        model.setDimmed(false);
        model.setHighlighted(false);
    }

    public abstract void startTurn();

    public abstract void onSeatIndex(SeatIndexEvent event);

    public void showTip(int duration) {

        // Stopping first restarts a sweep that is already running, rather than leaving it
        // alongside the new start.
        tipPopup.stop();
        // The popup is one unit larger than the player card in each direction and is placed at the
        // card's corner, so it covers the card.
        tipPopup.setSize(model.getWidth() + 1f, model.getHeight() + 1f);
        tipPopup.start(duration);
        tipPopup.setVisible(true);
        tipPopup.setPosition(model.getX(), model.getY());
    }

    public abstract void onRoundState(PlayerSlot player);

    public abstract void dealCards(Collection<Card> cards);

    public abstract void removeCards(List<Card> cards);

    public abstract void onRoundEnd(boolean start);

    public abstract void scheduleHideResult();

    public abstract void sortCards(Collection<Card> cards);

    public abstract void showHand();

    public abstract void showAutoPlayButton();

}
