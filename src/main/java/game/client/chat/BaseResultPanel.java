/*
 * Holds one seat's result view: a PlayerCard model, a speech bubble hidden at construction, an
 * effect layer for floating scores and a placeholder actor, plus slot, active, owner and ready
 * flags. Callers fill it with setResult or setDetail, apply timed events that stamp an EventEntry
 * token on the card's session and float the event's expire value, and reset it with clearState.
 */
package game.client.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.session.TimedEvent;

public abstract class BaseResultPanel extends Group {
    public final PlayerCard model;
    protected final SpeechBubble bubble;
    private boolean active;
    public final EffectLayer effectLayer;
    protected final Actor placeholder;
    /**
     * Minus one means no slot has been assigned, and hasSelection treats that as unselected.
     */
    protected int slot = -1;
    public PlayerState detail;
    private boolean owner;
    private boolean ready;

    public BaseResultPanel(PlayerCard panel, SpeechBubble bubble, Actor placeholder, EffectLayer effects) {
        this.model = panel;
        this.bubble = bubble;
        this.bubble.setVisible(false);
        this.effectLayer = effects;
        this.placeholder = placeholder;
    }

    /**
     * Requires the card to hold a session, since the token is set on it. Passing animate as true
     * leaves the score effect on the layer after it fades, while false lets RemoveEffectTask
     * remove it.
     */
    public void applyEvent(TimedEvent event, boolean animate) {
        model.getPlayer().setToken(new EventEntry(event.getStartTime(), event.getEndTime(), event.getDuration()));
        if (event.getExpireTime() != null) {
            effectLayer.addEffect(event.getExpireTime().longValue(), animate);
            effectLayer.toFront();
        }
    }

    /**
     * Sets no session token and always passes false, so the effect is removed once its animation
     * ends.
     */
    public void applyEventQuietly(TimedEvent event, boolean immediate) {
        if (event.getExpireTime() != null) {
            effectLayer.addEffect(event.getExpireTime().longValue(), false);
            effectLayer.toFront();
        }
    }

    public PlayerCard getModel() {
        return model;
    }

    public boolean hasSelection() {
        return model.getPlayer() != null && slot != -1;
    }

    public synchronized void setResult(Session r) {
        model.setPlayer(r);
        model.setLevelVisible(false);
    }

    public synchronized void setDetail(PlayerState detail) {
        this.detail = detail;
        model.setLevelVisible(false);
    }

    public Session getResult() {
        return model.getPlayer();
    }

    public void setTitle(String title) {
        bubble.showMessage(title);
    }

    public void setActive(boolean b) {
        this.active = b;
        model.setLevelVisible(b);
    }

    public void setHighlighted(boolean b) {
        model.setSelected(b);
    }

    /**
     * Does not clear the session or the slot; only the placeholder, the active flag and the
     * effects are reset.
     */
    public void clearState() {
        placeholder.setVisible(false);
        active = false;
        effectLayer.clearEffects();
    }

    public boolean getActive() {
        return active;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slotIndex) {
        this.slot = slotIndex;
    }

    /**
     * Prefers the session's channel and then its key. With no session it falls back to the detail
     * text, and it returns null when neither is set.
     */
    public String getDisplayName() {
        Session p = model.getPlayer();
        return p != null ? (p.getChannel() != null ? p.getChannel() : p.getKey())
                : (detail != null ? detail.getDetail() : null);
    }

    public String getLabelText() {
        Session p = model.getPlayer();
        return p != null ? (p.getChannel() != null ? p.getChannel() : p.getKey())
                : (detail != null ? detail.getDetail() : null);
    }

    /**
     * The table's owner starts the game, so the owner needs no ready mark.
     */
    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isOwner() {
        return owner;
    }

    /**
     * A spectator's card is dimmed until the spectator takes part in a game.
     */
    public void setSpectator(boolean spectator) {
        model.setSpectating(spectator);
    }

    public void markReady() {
        setReady(true);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
