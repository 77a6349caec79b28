/*
 * A tabbed panel: a column of text buttons, each paired with a ContentHolder that fills a shared
 * inner table when its button is chosen. addButton adds to the button and holder arrays in
 * parallel and grows maxWidth and maxHeight. selectButton, or a ToggleChangeListener, gives the
 * chosen button the up drawable and lets its holder fill innerTable. pack rebuilds the layout from
 * the buttons, a separator image and innerTable, using the stored width, height, alignment and
 * padding. The overridden size setters only record width and height for pack, so alignment,
 * padding and size should be set before pack or selectButton runs.
 */
package game.client.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ToggleButtonGroup extends Table {
    BitmapFont font;
    Color fontColor;
    Drawable upDrawable, downDrawable;
    Table innerTable;
    private Image image;


    Array<ContentHolder> actions;

    Array<TextButton> buttons;
    /**
     * Used only as the starting capacity of the arrays; they still grow if more buttons are added.
     */
    int capacity = 2;

    int alignment, padding;

    /**
     * addButton grows maxWidth and maxHeight; width and height are what the overridden setters
     * store, and pack uses them as each button's cell size.
     */
    float maxWidth = 0, maxHeight = 0, width, height;

    public ToggleButtonGroup(int capacity, Drawable upDrawable, Drawable downDrawable, Image image, BitmapFont font, Color fontColor) {
        this.capacity = capacity;
        this.image = image;
        buttons = new Array<TextButton>(capacity);
        actions = new Array<ContentHolder>(capacity);
        innerTable = new Table();
        this.upDrawable = upDrawable;
        this.downDrawable = downDrawable;
        this.font = font;
        this.fontColor = fontColor;
    }

    public void addButton(String text, Image image, ContentHolder action, boolean check) {
        TextButton button;
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        // New buttons start with the down drawable; only the selected button is switched to
        // upDrawable.
        style.up = downDrawable;
        style.font = font;
        style.fontColor = fontColor;
        button = new TextButton(text, style);
        button.align(Align.left);

        // Places the icon 15 units from the button's left edge, centred vertically on the button's
        // current height.
        image.setPosition(15, (button.getHeight() - image.getHeight()) / 2);
        button.addActor(image);

        // Without check, the button gets no listener and can be selected only through
        // selectButton.
        if (check)
            button.addListener(new ToggleChangeListener(this, action));
        buttons.add(button);
        actions.add(action);

        maxWidth = Math.max(maxWidth, action.getWidth());
        // The height is the tallest holder plus the first button's height; for example, a 200-high
        // holder with 40-high buttons gives 240.
        maxHeight = Math.max(maxHeight, action.getHeight() + buttons.get(0).getHeight());
    }

    /**
     * pack runs first, so it uses the width and height stored earlier, and the setWidth and
     * setHeight calls at the end only affect the next pack. Other buttons keep their current
     * style, and an invalid index throws from the array.
     */
    public void selectButton(int i) {
        pack();
        TextButton button = buttons.get(i);
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = upDrawable;
        style.font = font;
        style.fontColor = fontColor;
        button.setStyle(style);
        actions.get(i).setContent(innerTable);
        innerTable.pack();
        setWidth(maxWidth);
        setHeight(maxHeight);
    }

    @Override
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public void setHeight(float height) {
        this.height = height;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void pack() {
        // clear drops all existing cells, so each call rebuilds the layout from scratch instead of
        // adding cells again.
        clear();
        top();

        Table innerLeftTable = new Table();
        innerLeftTable.defaults().padLeft(padding).padRight(padding).padTop(padding - 1);

        for (TextButton button : buttons) {
            // With center, all buttons go in one row; with right or left, each button starts a new
            // row, so they stack. Any other alignment, including the default 0, adds no buttons.
            if (alignment == Align.center) {
                innerLeftTable.add(button).size(width, height).expand().center();
            } else if (alignment == Align.right) {
                innerLeftTable.add(button).size(width, height).expand().right();
                innerLeftTable.row();
            } else if (alignment == Align.left) {
                innerLeftTable.add(button).size(width, height).expand().left();
                innerLeftTable.row();
            }
        }

        // With center, row() moves the image and innerTable to a second row below the buttons;
        // with left or right they sit beside the buttons.
        if (alignment == Align.center) {
            add(innerLeftTable).center().top();
            row();
        } else if (alignment == Align.right) {
            add(innerLeftTable).right().top();
        } else if (alignment == Align.left) {
            add(innerLeftTable).left().top();
        }


        // A separator image 9 units wide, stretched to the full row height.
        add(image).expandY().fillY().width(9f);
        add(innerTable).expand().fill().padLeft(-5f).padRight(-3f);

        innerLeftTable.toFront();
        // super.pack sets its size through the setSize override above, so it only records the
        // preferred size, which the next two lines then replace with 600.
        super.pack();

        setWidth(600);
        setHeight(600);
    }
}
