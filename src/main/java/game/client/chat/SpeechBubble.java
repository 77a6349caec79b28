package game.client.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import game.client.screen.state.ScreenSize;

/**
 * The speech bubble.
 *
 */
public class SpeechBubble extends Group {
    /** The anchors. */
    private float anchorX, anchorY;

    /** The anchor position. */
    private Anchor anchor;

    /** The window. */
    private final Window window;

    /** The content table. */
    private final Table contentTable;

    /** Maximum label width. */
    private final float maxWidth;

    /** Char per line. */
    private int charsPerLine;

    /** The label style. */
    private final LabelStyle labelStyle;

    /**
     * Constructor with the bottom center anchor.
     *
     * @param metrics The size of the screen.
     * @param charsPerLine Maximum chars per line.
     * @param maxWidth Maximum pixels per line.
     * @param bubbleTextureRegion The bubble drawable.
     * @param actorTextureRegion The actor region.
     * @param labelStyle The label style.
     */
    public SpeechBubble(final ScreenSize metrics, final int charsPerLine, final float maxWidth,
            final TextureRegion bubbleTextureRegion, final TextureRegion actorTextureRegion,
            final LabelStyle labelStyle) {
        this(
                metrics,
                charsPerLine,
                maxWidth,
                bubbleTextureRegion,
                actorTextureRegion,
                labelStyle,
                Anchor.BOTTOM_CENTER);
    }

    /**
     * Constructor.
     *
     * @param metrics The size of the screen.
     * @param charsPerLine Maximum chars per line.
     * @param maxWidth Maximum pixels per line.
     * @param bubbleTextureRegion The bubble drawable.
     * @param actorTextureRegion The actor region.
     * @param labelStyle The label style.
     * @param anchor The anchor position.
     */
    public SpeechBubble(final ScreenSize metrics, final int charsPerLine, final float maxWidth,
            final TextureRegion bubbleTextureRegion, final TextureRegion actorTextureRegion,
            final LabelStyle labelStyle, final Anchor anchor) {

        this.maxWidth = maxWidth;

        this.charsPerLine = charsPerLine;

        this.anchor = anchor;

        // Sets the color on the caller's style object, which affects every label sharing that
        // style.
        labelStyle.fontColor = Color.WHITE;

        setTouchable(Touchable.disabled);

        this.labelStyle = labelStyle;

        final WindowStyle windowStyle = new WindowStyle();
        // The nine-patch keeps the bubble edges unscaled as the window grows around its text.
        windowStyle.background = new NinePatchDrawable(new NinePatch(bubbleTextureRegion, 10, 10, 5, 10));
        windowStyle.titleFont = labelStyle.font;

        // not titled
        window = new Window("", windowStyle);
        window.setTouchable(Touchable.disabled);

        contentTable = new Table();
        window.add(contentTable);

        addActor(window);
    }

    /**
     * Sets the anchor position.
     *
     * @param anchor The anchorPosition.
     */
    public void setAnchor(final Anchor anchor) {
        this.anchor = anchor;
    }

    /**
     * Shows a message, split into lines, and hides it after a delay.
     *
     * @param message The message to show.
     */
    public void showMessage(final String message) {
        final StringBuffer sb = new StringBuffer();

        // Messages up to two characters longer than charsPerLine stay on one line.
        if (message.length() - 2 > charsPerLine) {
            // determine how many lines we need
            int lines = message.length() / charsPerLine;

            if (message.length() % charsPerLine != 0) {
                lines++;
            }

            for (int o = 0, c = 0; o < lines; o++) {
                int curLen;

                // Each break starts at a multiple of charsPerLine, or just past the previous break
                // if that is further, and walks forward to the next space, so words are never cut;
                // the last line runs to the end.
                if (o != lines - 1) {
                    curLen = Math.max((charsPerLine) * (o + 1), c + 1);
                } else {
                    curLen = message.length() - 1;
                }

                char chr = message.charAt(curLen);

                while (chr != ' ' && curLen < message.length() - 1) {
                    curLen++;
                    chr = message.charAt(curLen);
                }

                sb.append(message.substring(c, curLen + 1));
                sb.append("\n");

                // The next line starts at the space just included, so lines after the first begin
                // with a space.
                c = (curLen);

                if (curLen >= message.length() - 1) {
                    break;
                }
            }
        } else {
            sb.append(message);
        }

        // Clearing first restarts the three-second hide timer for each new message.
        window.clearActions();
        window.addAction(
                Actions.delay(
                        3f,
                        Actions.sequence(
                                Actions.run(
                                        new SpeechBubbleHideTask(
                                                this)))));

        setVisible(true);

        contentTable.clear();

        // Resets alpha in case the window was faded before.
        window.getColor().a = 1;

        final Label label = new Label(sb.toString(), labelStyle);
        label.setAlignment(Align.left);

        final Cell<Label> cell = contentTable.add(label).center();

        // If the split text is still wider than maxWidth, wrapping inside the label limits it to
        // that width.
        if (label.getPrefWidth() > maxWidth) {
            label.setWrap(true);
            label.setWidth(maxWidth);
            cell.prefWidth(maxWidth);
        }

        // Packing sets the window's final size, which the anchor cases below use to place it.
        window.pack();

        switch (anchor) {
            case BOTTOM_CENTER:
                window.setPosition(anchorX - (window.getWidth() / 2), anchorY);
                break;
            case BOTTOM_LEFT:
                window.setPosition(anchorX, anchorY);
                break;
            case BOTTOM_RIGHT:
                window.setPosition(anchorX - window.getWidth(), anchorY);
                break;
            case CENTER_LEFT:
                window.setPosition(anchorX, anchorY - (window.getHeight() / 2));
                break;
            case CENTER_RIGHT:
                window.setPosition(anchorX - window.getWidth(), anchorY - (window.getHeight() / 2));
                break;
            case TOP_CENTER:
                window.setPosition(
                        anchorX - (window.getWidth() / 2), anchorY - (window.getHeight()));
                break;
            case TOP_LEFT:
                window.setPosition(anchorX, anchorY - (window.getHeight()));
                break;
            case TOP_RIGHT:
                window.setPosition(anchorX - window.getWidth(), anchorY - (window.getHeight()));
                break;
        }

        // Brings the bubble above the other children of its parent.
        toFront();
    }

    /**
     * Set the anchor position.
     *
     * @param tx X position.
     * @param ty Y position.
     */
    public void setAnchorPosition(final float tx, final float ty) {
        this.anchorX = tx;
        this.anchorY = ty;
    }


}
