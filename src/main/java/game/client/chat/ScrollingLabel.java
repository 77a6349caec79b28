package game.client.chat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * Label that scrolls sideways inside a clipped strip as wide as visibleWidth.
 */
public class ScrollingLabel extends Group {

    private float visibleWidth;
    private final Rectangle scissorBounds;
    private final Rectangle clipArea;
    private final float scrollSpeed;
    private final Label label;
    private final Matrix4 savedTransform;

    public ScrollingLabel(LabelStyle labelStyle) {
        this.scissorBounds = new Rectangle();
        this.clipArea = new Rectangle();
        this.savedTransform = new Matrix4();

        // Tốc độ cuộn mặc định (40 đơn vị mỗi giây)
        this.scrollSpeed = 40.0f;

        // Tạo và thêm một Label
        label = new Label("", labelStyle);
        addActor(label);
    }

    /**
     * The batch must be ended before its transform changes, or sprites already queued would be
     * drawn with the new matrix.
     */
    @Override
    protected void applyTransform(Batch batch, Matrix4 transformMatrix) {
        // Kết thúc batch hiện tại trước khi áp dụng transform mới
        batch.end();

        // Lưu transform hiện tại
        savedTransform.set(batch.getTransformMatrix());

        // Thiết lập transform mới
        batch.setTransformMatrix(transformMatrix);

        // Bắt đầu batch với transform mới
        batch.begin();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tính toán transform và áp dụng
        Matrix4 transform = computeTransform();
        applyTransform(batch, transform);

        // Tính toán scissor bounds
        ScissorStack.calculateScissors(getStage().getCamera(), 0f, 0f,
                com.badlogic.gdx.Gdx.graphics.getWidth(),
                com.badlogic.gdx.Gdx.graphics.getHeight(),
                batch.getTransformMatrix(),
                clipArea,
                scissorBounds);

        // Bật scissor nếu cần
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }

        // Phục hồi transform
        batch.end();
        batch.setTransformMatrix(savedTransform);
        batch.begin();
    }

    /**
     * Cập nhật văn bản của Label và tính toán lại kích thước.
     *
     * @param text Văn bản mới
     */
    public void setText(String text) {
        // The label is sized to its preferred size so that the scroll distance matches the text
        // width.
        label.setText(text);
        label.setWidth(label.getPrefWidth());
        label.setHeight(label.getPrefHeight());
        clipArea.setHeight(label.getPrefHeight());
        updateScroll();
    }

    /**
     * Cập nhật hiệu ứng cuộn cho Label.
     */
    private void updateScroll() {
        label.clearActions();
        // Time to cross the whole path at 40 units per second, e.g. width 100, text 50: 160 / 40 =
        // 4 s.
        float scrollTime = (visibleWidth + 10f + label.getWidth()) / scrollSpeed;
        // Each pass jumps in beyond the right edge, waits 1 s, then slides until the text is fully
        // off the left.
        label.addAction(Actions.forever(
                Actions.sequence(
                        Actions.moveTo(label.getWidth() + visibleWidth + 10f, 0.0f),
                        Actions.delay(1f),
                        Actions.moveTo(-label.getWidth(), 0f, scrollTime)
                )
        ));
    }

    /**
     * Thiết lập chiều rộng hiển thị (visibleWidth) và bắt đầu lại hiệu ứng cuộn.
     *
     * @param visibleWidth Chiều rộng hiển thị
     */
    public void setVisibleWidth(float visibleWidth) {
        // Call this before the text scrolls, since a zero width gives a zero-width clip area.
        this.visibleWidth = visibleWidth;

        clipArea.setX(0);
        clipArea.setY(0);
        clipArea.setWidth(visibleWidth);
        clipArea.setHeight(label.getPrefHeight());
        updateScroll();
    }
}
