/*
 * Non-touchable label panel on a texture background that shows a money value in the short format
 * from the global MoneyFormatter. The label shows the placeholder text 2000 until setValue is
 * first called, and the table keeps a fixed 75 by 29 size.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;

public class BacayBalanceTable extends Table {

    private final Label label;

    public BacayBalanceTable(BitmapFont font, TextureRegion reg) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;

        label = new Label("2000", labelStyle);
        label.setAlignment(Align.center);

        // The 9-pixel left padding and negative top padding shift the centred text within the
        // background image while the label still fills its cell.
        add(label).expand().fill().padLeft(9).padTop(-3);

        setBackground(new TextureRegionDrawable(reg));
        setSize(75, 29);

        setTouchable(Touchable.disabled);
    }

    public void setValue(int value) {
        // Looks up the formatter through GlobalServices on every call instead of keeping a
        // reference.
        label.setText(GlobalServices.getServices().get(MoneyFormatter.class).formatShort(value));
    }
}
