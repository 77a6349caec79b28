/*
 * Abstract seat panel built on BaseResultPanel. The constructor stores the shared collaborators,
 * hides the badges, bubble, placeholder and detail view, and builds a touch-ignoring card pile, a
 * card arranger and a sweep image. It then adds the actors in a fixed order that sets which draws
 * on top. show places the rank badge and value badge over the inherited model actor, with offsets
 * that depend on the seat side. showTooltip covers the model with the sweep. Subclasses supply the
 * card, slot and layout operations.
 */
package game.client.phom.board.listeners;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.actors.ModelActor;
import game.client.assets.TaiXiuTextures;
import game.client.cards.Card;
import game.client.chat.BaseResultPanel;
import game.client.chat.CountdownLabel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.chat.SweepImage;
import game.client.config.PhomConfig;
import game.client.phom.event.table.PhomPlayerState;
import game.client.phom.CardPoints;
import game.client.phom.PlayerHand;
import game.client.phom.TablePosition;
import game.client.phom.card.CardRank;
import game.client.phom.event.action.PlayerTurnEvent;
import game.client.screen.state.ScreenSize;
import game.client.ui.action.CardActorFactory;
import game.client.ui.action.CardArranger;
import game.client.ui.action.CardBadge;
import game.client.ui.action.CardPile;
import game.client.ui.action.CardValueBadge;

import java.util.Collection;
import java.util.List;

public abstract class PopupPanel extends BaseResultPanel {

    public final ScreenSize assets;
    protected final CardActorFactory header;
    public final CardBadge bubbleBody;
    public final CardValueBadge arrowTip;
    protected final TablePosition side;
    /**
     * Exposed through getBlocker; it is built with touch disabled so it never takes hits for
     * itself or its children.
     */
    protected final CardPile blocker;
    protected final CardArranger tailEffect;
    protected final PhomConfig session;

    public SweepImage tooltip;


    protected CountdownLabel detailView;

    public PopupPanel(ScreenSize assets, PhomConfig session, PlayerCard playerCard, SpeechBubble bubble, EffectLayer effectLayer, CardActorFactory actorFactory, CountdownLabel detailView, CardBadge bubbleBadge, CardValueBadge arrowTip, FrameAnimationActor animation, TablePosition position) {
        super(playerCard, bubble, animation, effectLayer);
        this.session = session;
        this.assets = assets;
        header = actorFactory;
        this.detailView = detailView;
        // These stay hidden until show, showTooltip or a subclass makes them visible.
        this.detailView.setVisible(false);
        bubbleBody = bubbleBadge;
        bubbleBody.setVisible(false);
        this.arrowTip = arrowTip;
        this.arrowTip.setVisible(false);

        bubble.setVisible(false);
        // placeholder, model and effectLayer are inherited from BaseResultPanel.
        placeholder.setVisible(false);

        side = position;

        // Touchable.disabled makes scene2d skip this pile and its children during hit detection.
        blocker = new CardPile();
        blocker.setTouchable(Touchable.disabled);
        // Arranger layout values are static and must be set before it is created.
        CardArranger.moveDuration = 30;
        CardArranger.rowSpacing = -52;

        tailEffect = new CardArranger();

        tooltip = new SweepImage(TaiXiuTextures.getInstance().vIcons);


        // Children draw in the order they are added, so the arranger and pile sit lowest and the
        // bubble and tooltip draw over the rest.
        addActor(tailEffect);
        addActor(blocker);



        addActor(model);
        addActor(bubbleBody);
        addActor(this.arrowTip);
        addActor(placeholder);
        addActor(this.detailView);
        addActor(this.effectLayer);
        addActor(bubble);

        addActor(tooltip);
        tooltip.setVisible(false);
        tooltip.setTouchable(Touchable.disabled);



        // Moves the animation to the end of its parent's children, so it draws above everything
        // added here.
        animation.toFront();
    }

    /**
     * A ready seat shows its mark (see updateLayout); an unready one drops it, and the player's own
     * seat offers ready again.
     */
    @Override
    public void setReady(boolean ready) {
        // The base class records the flag first; this override then picks the follow-up.
        super.setReady(ready);
        if (ready)
            updateLayout();
        else
            setEnabled(true);
    }

    public CardPile getBlocker() {
        return blocker;
    }

    public abstract void clear2();

    public abstract void updateSlots(int always, Collection<Card> cards, Collection<PlayerHand> players);

    public abstract void setItems(int mode, ModelActor... actions);

    public abstract void setItem(Card card, Collection<PlayerHand> players);

    public abstract void setItem(ModelActor action, Collection<PlayerHand> players);

    public abstract void setInfo(PlayerTurnEvent req1);

    public abstract void setDetail(PhomPlayerState session1);


    public abstract void setTargets(Collection<PlayerHand> players);

    public abstract void setEnabled(boolean mode);

    public abstract void onClose();

    public abstract void addUnit(Card card, Collection<PlayerHand> players);

    public abstract void addUnits(Collection<Card> card);

    public abstract void refresh();

    public abstract ModelActor[] toItems(Collection<Card> comboValue);

    public abstract void updateLayout();

    public abstract void removeUnits(Collection<Card> suckDeals);

    public abstract void close();


    /**
     * The rank badge is always shown. The value badge is shown only when not disabled, the rank is
     * not MOM and bindInfo is non-null and non-empty. Otherwise it keeps whatever visibility it
     * already had.
     */
    public void show(CardRank comboValue, List<Card> bindInfo, boolean disabled) {
        bubbleBody.setVisible(true);
        bubbleBody.setCardKind(comboValue);


        if (!disabled && comboValue != CardRank.MOM && bindInfo != null && bindInfo.size() > 0) {
            long value = CardPoints.totalValue(bindInfo);
            arrowTip.update(comboValue, value);
            arrowTip.setVisible(true);
        }




        // Centers the badge on the model. For example, model x=0 width 200 and badge width 120
        // give x=40.
        bubbleBody.setPosition(model.getX() + (model.getWidth() - bubbleBody.getWidth()) / 2, model.getY() + (model.getHeight() - bubbleBody.getHeight()) / 2);
        // A badge wider than the model is aligned to the model's left edge instead. On the RIGHT
        // side its right edge sits 5 units inside the model's. With model x=0 width 100 and badge
        // width 140, that gives 0+100-140-5=-45.
        if (bubbleBody.getWidth() > model.getWidth()) {
            bubbleBody.setX(model.getX());
            if (side == TablePosition.RIGHT) {
                bubbleBody.setX(model.getX() + model.getWidth() - bubbleBody.getWidth() - 5);
            }
        }

        // This default offset is kept for any side that matches none of the branches below.
        arrowTip.setX(bubbleBody.getX() + 100);
        arrowTip.setY(bubbleBody.getY());

        if (side == TablePosition.RIGHT) {
            arrowTip.setX(bubbleBody.getX() - 25);
            arrowTip.setY(bubbleBody.getY() + 95);
        } else if (side == TablePosition.LEFT) {
            arrowTip.setX(bubbleBody.getX() - 20);
            arrowTip.setY(bubbleBody.getY() + 95);
        }

        else if (side == TablePosition.BOTTOM) {
            arrowTip.setX(bubbleBody.getX() - 164);
            arrowTip.setY(bubbleBody.getY() - 24);
        }

        else if (side == TablePosition.TOP) {
            arrowTip.setX(bubbleBody.getX() + 100);
            arrowTip.setY(bubbleBody.getY() + 24);
        }

        // Keeps the value badge above the rank badge and the actors added after it.
        arrowTip.toFront();


    }


    /**
     * The sweep is stopped, resized, restarted with ss and placed at the model's origin every
     * call, so repeated calls restart it.
     */
    public void showTooltip(int ss) {

        // Stops any running sweep before starting the new one.
        tooltip.stop();
        // One unit larger than the model in each dimension.
        tooltip.setSize(model.getWidth() + 1, model.getHeight() + 1);

        tooltip.start(ss);
        tooltip.setVisible(true);


        tooltip.setPosition(model.getX(), model.getY());




    }



}
