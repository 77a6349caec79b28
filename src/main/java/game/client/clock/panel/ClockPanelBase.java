/*
 * Abstract contract for a seat panel. It adds the screen size and seat identity (player id and
 * host flag) to BaseResultPanel and declares the show/hide, indicator and chip-count operations
 * that ClockPanel implements. clearState resets the host flag but leaves the player id, so an
 * emptied seat needs setPlayerId(-1) as well.
 */
package game.client.clock.panel;

import game.client.chat.BaseResultPanel;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.screen.state.ScreenSize;
import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeKind;

import java.util.Map;

public abstract class ClockPanelBase extends BaseResultPanel {

    protected final ScreenSize screen;

    // The user id of the seated player, -1 for an empty seat.
    private int playerId = -1;
    // Set on the room owner's seat; the owner gets no ready mark.
    private boolean host;

    public ClockPanelBase(ScreenSize screen, PlayerCard model, SpeechBubble bubble,
                          FrameAnimationActor overlay, EffectLayer effectLayer) {
        super(model, bubble, overlay, effectLayer);
        this.screen = screen;
    }

    @Override
    public void clearState() {
        super.clearState();
        // Host status belongs to the current round's occupant and is dropped with the rest of the
        // state.
        host = false;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    /**
     * True while show() marks this seat as the banker's.
     */
    public abstract boolean isMaster();

    public abstract void reset();

    public abstract void show();
    public abstract void hide();

    public abstract void setIndicatorVisible(boolean visible);
    public abstract boolean isIndicatorVisible();

    public abstract void addResource(OeChip chip, OeKind kind);
    public abstract void consumeResource(long win, OeKind kind);

    /**
     * Bet kind to (chip to number of chips) as held by the seat.
     */
    public abstract Map<OeKind, Map<OeChip, Integer>> getCounts();

    public abstract void setCounts(Map<OeKind, Map<OeChip, Integer>> counts);

    public abstract void clearCounts();
}
