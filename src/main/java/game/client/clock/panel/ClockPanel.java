/*
 * Lays out one seat: player card, speech bubble, turn indicator, effect layer and placeholder, for
 * one of the clock positions around a virtual stage 480 high whose width follows the aspect ratio.
 * All positions are worked out once in the constructor from the card's size. The seat also keeps
 * chip counts per bet kind: addResource adds chips, consumeResource deducts a win and folds the
 * remainder into X1 chips, and reset or clearCounts empty them. show and hide toggle highlight and
 * placeholder and set the shown flag that isMaster returns; onOpen, onClose, onCancel and onDetach
 * are empty hooks for subclasses.
 */
package game.client.clock.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.chat.Anchor;
import game.client.chat.EffectLayer;
import game.client.chat.FrameAnimationActor;
import game.client.chat.PlayerCard;
import game.client.chat.SpeechBubble;
import game.client.clock.ClockType;
import game.client.registry.MessageBuffer;
import game.client.screen.state.ScreenSize;
import game.client.tablebet.oe.model.OeChip;
import game.client.tablebet.oe.model.OeKind;
import game.client.ui.ChipGroup;

import java.util.HashMap;
import java.util.Map;

public class ClockPanel extends ClockPanelBase {

    private ClockType position;
    private final ChipGroup host;
    private final MessageBuffer style;

    boolean shown;

    /**
     * Bet kind to (chip to number of chips). getCounts hands out this live map and setCounts
     * replaces it outright, so callers edit the seat's own counts.
     */
    private Map<OeKind, Map<OeChip, Integer>> counts;

    protected final Image indicator;

    public ClockPanel(ScreenSize screen, ClockType position, PlayerCard model, SpeechBubble bubble,
                      FrameAnimationActor overlay, EffectLayer effectLayer, ChipGroup host, Drawable indicatorDrawable, MessageBuffer style) {
        super(screen, model, bubble, overlay, effectLayer);

        this.position = position;
        this.host = host;
        this.style = style;

        // Example at 16:9: stageW is about 853.3 and stageH stays 480.
        float stageW = 480 * screen.getAspectRatio();
        float stageH = 480;
        counts = new HashMap<>();

        // === Layout start positions ===
        float panelW = this.model.getWidth();
        float panelH = this.model.getHeight();
        // startX centres the card horizontally. With a card 100 wide at 16:9, startX is 376.7,
        // which puts Clock_12 at 486.7, Clock_11 at 266.7, Clock_10 at 116.7 and Clock_2 at 636.7.
        // topY keeps the top row 5 below the stage top.
        float startX = (stageW - panelW) / 2f;
        float startY = (stageH - panelH) / 2f;
        float topY = stageH - panelH - 5f;

        indicator = new Image(indicatorDrawable);

        // Each case moves the card first, because the bubble, indicator and placeholder positions
        // read the card's new x and y.
        switch (position) {
            // === TOP (Row 1) ===
            case Clock_12: { // top-right
                float x=startX + panelW + 10f;
                this.model.setPosition(x, topY);
                bubble.setAnchor(Anchor.TOP_CENTER);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                // The indicator's width here is still the drawable's own size, because the 18 by
                // 18 size is applied only after the switch.
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                placeholder.setPosition(this.model.getX() + model.getWidth(), this.model.getY());
                break;
            }
            case Clock_11: { // top-left
                float x=startX - panelW - 10f;
                this.model.setPosition(x, topY);
                bubble.setAnchor(Anchor.TOP_CENTER);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                placeholder.setPosition(this.model.getX() + model.getWidth(), this.model.getY());
                break;
            }
            case Clock_10: { // far-left
                float x=startX - panelW * 2f - 60f;
                this.model.setPosition(x, topY);
                bubble.setAnchor(Anchor.TOP_CENTER);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                placeholder.setPosition(this.model.getX() + model.getWidth(), this.model.getY());
                break;
            }
            case Clock_2: { // far-right
                float x=startX + panelW * 2f + 60f;
                this.model.setPosition(x, topY);
                bubble.setAnchor(Anchor.TOP_CENTER);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                placeholder.setPosition(this.model.getX() + model.getWidth(), this.model.getY());
                break;
            }

            // === RIGHT SIDE ===
            case Clock_3: { // right upper
                float yOffset = 20f;
                // Right-side seats sit 5 from the right edge. With a card 100 high, startY is 190,
                // so Clock_3 is at y 270 (one card height up, minus 20) and Clock_4 at y 90.
                this.model.setPosition(stageW - this.model.getWidth() - 5, startY + this.model.getHeight() - yOffset);
                bubble.setAnchor(Anchor.TOP_RIGHT);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                // On the right the effect layer sits 20 to the left of the card and the
                // placeholder one card width to its left; the later generic placement skips these
                // two positions.
                this.effectLayer.setPosition(this.model.getX() - this.effectLayer.getWidth() - 20f, this.model.getY());
                placeholder.setPosition(this.model.getX() - this.model.getWidth() + 5f, this.model.getY());
                break;
            }
            case Clock_4: { // right lower
                this.model.setPosition(stageW - this.model.getWidth() - 5, startY - this.model.getHeight());
                bubble.setAnchor(Anchor.TOP_RIGHT);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                this.effectLayer.setPosition(this.model.getX() - this.effectLayer.getWidth() - 20f, this.model.getY());
                placeholder.setPosition(this.model.getX() - this.model.getWidth() + 5f, this.model.getY());
                break;
            }

            // === BOTTOM AND LEFT SIDE ===
            case Clock_6: { // bottom-left
                // Fixed at (80, 4) whatever the aspect ratio. The bubble anchors its bottom 30
                // past the card's right edge. The placeholder y is (y + height) / 2, for example
                // (4 + 100) / 2 = 52.
                this.model.setPosition(80, 4);
                bubble.setAnchor(Anchor.BOTTOM_CENTER);
                bubble.setAnchorPosition(model.getX() + model.getWidth() + 30, model.getY() + model.getHeight() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                placeholder.setPosition(this.model.getX() + this.model.getWidth() + 10f, (this.model.getY()+this.model.getHeight())/2f);
                break;
            }
            case Clock_8: { // left lower
                // Mirrors the right side at x 5, with the placeholder 20 in from the card's left
                // edge and resting on its top.
                this.model.setPosition(5, startY - this.model.getHeight());
                bubble.setAnchor(Anchor.TOP_LEFT);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                placeholder.setPosition(this.model.getX() + 20f, this.model.getY() + this.model.getHeight());
                break;
            }
            case Clock_9: { // left upper
                float yOffset3 = 20f;
                this.model.setPosition(5, startY + this.model.getHeight() - yOffset3);
                bubble.setAnchor(Anchor.TOP_LEFT);
                bubble.setAnchorPosition(model.getX() + model.getWidth()/2f, model.getY() + 8);
                indicator.setPosition(this.model.getX() + this.model.getWidth() - indicator.getWidth() + 10, this.model.getY());
                placeholder.setPosition(this.model.getX() + 20f, this.model.getY() + this.model.getHeight());
                break;
            }
            // Any other clock type leaves every actor at its current position.
            default:
                break;
        }

        indicator.setTouchable(Touchable.disabled); // Never block child actors' input
        indicator.setSize(18f, 18f);
        indicator.setVisible(false);

        // Adding order is drawing order, so the card draws beneath the indicator, bubble and
        // placeholder; the toFront below then lifts the effect layer above all of them.
        addActor(this.model);
        addActor(indicator);
        addActor(this.effectLayer);
        addActor(bubble);
        addActor(placeholder);
        overlay.setVisible(true);

        // Right-side positions keep their own effect layer placement
        if (position!= ClockType.Clock_3 && position!= ClockType.Clock_4) {
            // Every seat except Clock_3 and Clock_4 gets its effect layer at the card's origin.
            this.effectLayer.setPosition(this.model.getX(), this.model.getY());
        }

        this.effectLayer.toFront();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void reset() {
        // Only the indicator and the counts are reset; shown and the highlight are left to hide.
        setIndicatorVisible(false);
        counts.clear();
    }

    @Override
    public void show() {
        super.model.setHighlighted(true);
        super.placeholder.setVisible(true);
        super.placeholder.toFront();
        shown=true;
    }

    @Override
    public boolean isMaster() {
        return shown;
    }

    public void onClose() {

    }

    public void onCancel() {

    }

    public void onOpen() {

    }

    @Override
    public void clearState() {
        super.clearState();
    }

    @Override
    public void hide() {
        super.model.setHighlighted(false);
        super.placeholder.setVisible(false);
        shown=false;
    }

    @Override
    public void setIndicatorVisible(boolean visible) {
        indicator.setVisible(visible);
        // The card's hover state always follows the indicator, so the two never disagree.
        model.setHovered(visible);
    }

    @Override
    public boolean isIndicatorVisible() {
        return indicator.isVisible();
    }

    @Override
    public void addResource(OeChip chip, OeKind kind){
        // The first chip of a kind creates its inner map. Adding chip A twice and chip B once
        // gives {kind: {A: 2, B: 1}}.
        if(counts.get(kind) != null) {
            Map<OeChip,Integer> inner = counts.get(kind);
            if(inner.get(chip) != null) {
                inner.put(chip,inner.get(chip) + 1);
            } else {
                inner.put(chip,1);
            }
        }else{
            Map<OeChip,Integer> inner = new HashMap<>();
            inner.put(chip,1);
            counts.put(kind,inner);
        }
    }

    @Override
    public void consumeResource(long win, OeKind kind){
        // A kind with no entry is left untouched. Otherwise the total is the sum of chip value
        // times count, the win is subtracted with a floor of 0, and a zero result drops the kind.
        // Example: three chips of value 10 and two of value 5 make 40; a win of 15 leaves {X1:
        // 25}, and a win of 50 removes the kind.
        if(counts.get(kind) != null) {
            Map<OeChip,Integer> inner = counts.get(kind);
            long current = 0;
            for(OeChip key: inner.keySet()) {
                int value = key.getValue();
                current += value*inner.get(key);
            }
            long after = current>=win?current-win:0;
            if(after == 0){
                counts.remove(kind);
            }else{
                inner.clear();
                inner.put(OeChip.X1, (int) after);
                counts.put(kind, inner);
            }
        }
    }

    public void onDetach() {
    }


    @Override
    public Map<OeKind, Map<OeChip, Integer>> getCounts() {
        return counts;
    }

    @Override
    public void setCounts(Map<OeKind, Map<OeChip, Integer>> counts) {
        this.counts = counts;
    }

    @Override
    public void clearCounts() {
        counts.clear();
    }

}
