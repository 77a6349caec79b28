/*
 * Running total display: addAmount adds to a long total and shows it in the full money format,
 * reset sets it back to zero, and setTheme swaps between the gold and coin backgrounds. The table
 * is 108 by 42, starts on the gold texture and ignores touch.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.TaiXiuTextures;
import game.client.lobby.Currency;

public class BacayTotalTable extends Table {

    /**
     * A long, so repeated int additions do not wrap: adding 2,000,000,000 twice gives
     * 4,000,000,000 rather than a negative value.
     */
    private long total = 0;
    private final Label label;

    public BacayTotalTable(BitmapFont font) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;

        // The placeholder 2000 stays until the first addAmount or reset, even though total starts
        // at 0.
        label = new Label("2000", labelStyle);
        label.setAlignment(Align.center);

        add(label).expand().fill().padLeft(20).padTop(-3);
        setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
        setSize(108, 42);

        setTouchable(Touchable.disabled);
    }

    public long getTotal() {
        return total;
    }

    public void addAmount(int amount) {
        // A negative amount lowers the total; the label is reformatted on every call.
        total += amount;
        label.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(total));
    }

    public void setTheme(Currency theme) {
        if(theme == Currency.GOLD) {
            setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
        } else {
            setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetCoin));
        }
    }

    public void reset() {
        total = 0;
        // Writes a literal 0 directly instead of going through the formatter.
        label.setText("0");
    }
}
