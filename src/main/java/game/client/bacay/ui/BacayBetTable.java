/*
 * Non-touchable 75 by 29 label panel showing a bet amount in the full money format, with a
 * background that setTheme swaps between gold and coin textures. The region passed to the
 * constructor is used only until setTheme is first called, and the label shows the placeholder
 * 2000 until setValue runs.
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
import game.client.assets.TaiXiuTextures;
import game.client.lobby.Currency;

public class BacayBetTable extends Table {

    private final Label label;

    public BacayBetTable(BitmapFont font, TextureRegion reg) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;

        label = new Label("2000", labelStyle);
        label.setAlignment(Align.center);

        // Shifts the centred text 20 pixels right, more than the 9 used by BacayBalanceTable.
        add(label).expand().fill().padLeft(20).padTop(-3);
        setBackground(new TextureRegionDrawable(reg));
        setSize(75, 29);

        setTouchable(Touchable.disabled);
    }

    public void setValue(int value) {
        label.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(value));
    }

    /**
     * Any currency other than GOLD, including null, gets the coin texture; each call builds a new
     * drawable.
     */
    public void setTheme(Currency theme) {
        if(theme == Currency.GOLD) {
            setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
        } else {
            setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetCoin));
        }
    }
}
