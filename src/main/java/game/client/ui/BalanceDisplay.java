/*
 * A fixed 108 by 42 panel that shows a single centered white label over a currency background
 * image. It starts with the text "2000" on the gold background. updateBackground swaps the image
 * for a given currency, and clearAmount empties the label. Touch is disabled, so it never takes
 * input.
 */
package game.client.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.assets.TaiXiuTextures;
import game.client.lobby.Currency;

public class BalanceDisplay extends Table {
    private final Label amountLabel;

    public BalanceDisplay(BitmapFont font) {
        super();

        LabelStyle style = new LabelStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        // This initial text stays visible until something else changes the label.
        this.amountLabel = new Label("2000",style);
        this.amountLabel.setAlignment(Align.center);

        // With expand and fill, the cell takes the whole panel. padLeft 20 pushes the centered
        // text to the right, and the negative top pad lets the cell reach 3 units above the top
        // edge.
        add(amountLabel).expand().fill().padLeft(20f).padTop(-3f);
        setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
        setSize(108,42);
        // Disabled touch excludes the panel and its label from hit detection, so touches reach
        // whatever actors lie beneath it.
        setTouchable(Touchable.disabled);
    }

    /**
     * Only GOLD selects the gold image; any other value, null included, falls to the coin image.
     */
    public void updateBackground(Currency type) {
        if (type == Currency.GOLD) {
            setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
        } else {
            setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetCoin));
        }
    }

    public void clearAmount() {
        this.amountLabel.setText("");
    }
}
