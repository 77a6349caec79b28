/*
 * Fans cards into rows from an anchor point and shows a status icon beside them. Each actor given
 * to addToStack starts hidden at the base point at 43 by 57, joins the stack group, then glides to
 * its slot after a short stagger and turns visible as its move begins. The slot counters persist
 * across calls until reset clears them along with the stack, so setBase and setAnchor should be
 * called before cards are added.
 */
package game.client.room.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.assets.TaiXiuTextures;

public class ScoreTile extends Group {
    /**
     * Start point where every incoming actor is placed before it moves.
     */
    private float baseX;
    private float baseY;
    /**
     * Origin of the first slot; it also positions the result icon.
     */
    private float anchorX;
    private float anchorY;
    private boolean bringToFront;
    /**
     * Cards placed in the current row so far; together with rowCount it decides when to wrap to a
     * new row.
     */
    private int slotCount = 0;
    private int rowCount = 0;
    /**
     * Horizontal gap between neighbouring slots.
     */
    float spacing = 30.0F;
    /**
     * Vertical shift of the current row: 0, then -30, then -60.
     */
    float rowOffset = 0.0F;
    private final int value;
    private final Label label;
    private final Image image;
    private final int width;
    private final int height;
    private final Group stack;
    private final Image resultIcon;
    private final Table resultTable;

    public ScoreTile(int value, TextureRegion region, LabelStyle style) {
        this.value = value;
        this.label = new Label("", style);
        this.label.setVisible(true);
        this.image = new Image(region);
        this.width = 43;
        this.height = 57;
        this.image.setSize((float)this.width, (float)this.height);
        this.stack = new Group();
        // The anchors are still zero at this point, so the tile starts at the origin.
        this.setPosition(this.anchorX, this.anchorY);
        this.addActor(this.stack);
        this.resultIcon = new Image();
        // The icon sits 10 to the right of the anchor and 42 below it; setAnchor reapplies the
        // same offset.
        this.resultIcon.setPosition(this.anchorX + 10.0F, this.anchorY - 42.0F);
        this.addActor(this.resultIcon);
        this.resultTable = new Table();
        this.resultTable.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().numberBackground));
        this.resultTable.add(this.label).expand().center().padTop(-2.0F);
        this.resultTable.setVisible(false);
    }

    public void addToStack(Actor actor) {
        this.animateToStack(actor, 0.35F);
    }

    public void setResultIcon(int result) {
        // 0 shows the arrangingText region and any other value shows arrangedText, both at 80
        // percent size. toFront keeps the icon drawn above the card stack.
        if(result == 0) {
            this.resultIcon.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().arrangingText));
            this.resultIcon.setSize(0.8F * (float)TaiXiuTextures.getInstance().arrangingText.getRegionWidth(), 0.8F * (float)TaiXiuTextures.getInstance().arrangingText.getRegionHeight());
        } else {
            this.resultIcon.setDrawable(new TextureRegionDrawable(TaiXiuTextures.getInstance().arrangedText));
            this.resultIcon.setSize(0.8F * (float)TaiXiuTextures.getInstance().arrangedText.getRegionWidth(), 0.8F * (float)TaiXiuTextures.getInstance().arrangedText.getRegionHeight());
        }

        this.resultIcon.toFront();
    }

    private void animateToStack(Actor actor, float duration) {
        // The actor is hidden once it joins the stack and only ShowActorTask shows it, so it is
        // not seen at the base point.
        actor.setPosition(this.baseX, this.baseY);
        actor.setSize((float)this.width, (float)this.height);
        this.stack.addActor(actor);
        actor.setVisible(false);
        if(this.bringToFront) {
            actor.toFront();
        }

        // The stagger index comes from the stack's child count, so the ninth card waits 0.05 x 8 =
        // 0.4 s before moving. reset clears the stack, so delays start again at zero.
        int index = this.stack.getChildren().size - 1;
        float destX = this.anchorX;
        float destY = this.anchorY;
        // wrap to the next row after 3 cards in the first row and 5 in the second
        if(this.slotCount > 2 && this.rowCount == 0) {
            // Trace: cards 1 to 3 fill row 0 at x offsets 0, 30 and 60. Card 4 finds slotCount at
            // 3 and starts row 1 at offset -30, and cards 4 to 8 fill that row. Card 9 starts row
            // 2 at -60, which has no limit.
            this.slotCount = 0;
            ++this.rowCount;
            this.rowOffset = -30.0F;
        } else if(this.slotCount > 4 && this.rowCount == 1) {
            this.slotCount = 0;
            ++this.rowCount;
            this.rowOffset = -60.0F;
        }

        // slotCount is incremented before use, so the slot's x is anchorX + spacing * (slotCount -
        // 1); the third slot lands at anchorX + 60.
        ++this.slotCount;
        // The destination uses the anchor as it is at call time, so a later setAnchor does not
        // move cards already sent. The run action inside parallel fires as the move starts.
        actor.addAction(Actions.delay(0.05F * (float)index, Actions.parallel(Actions.moveTo(destX + this.spacing * (float)(this.slotCount - 1), destY + this.rowOffset, duration), Actions.run(new ShowActorTask(this, actor)))));
    }

    public void reset() {
        this.slotCount = 0;
        this.rowCount = 0;
        this.rowOffset = 0.0F;
        this.spacing = 30.0F;
        // Removing all placed actors means the next card starts again at row 0, slot 1.
        this.stack.clear();
    }

    public void setBase(float baseX, float baseY) {
        this.baseX = baseX;
        this.baseY = baseY;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        // Keeps the icon at its fixed offset from the new anchor; cards already placed keep their
        // old targets.
        this.resultIcon.setPosition(10.0F + anchorX, anchorY - 42.0F);
    }

    /**
     * Reports the anchor instead of the actor's own position, so callers asking this tile for its
     * coordinates get the card origin.
     */
    public float getX() {
        return this.anchorX;
    }

    public float getY() {
        return this.anchorY;
    }
}
