/*
 * Small non-interactive table showing a chip amount over a background picture. Each call to
 * setChips formats the amount through the MoneyFormatter looked up from GlobalServices. The
 * background switches between a gold picture and a coin picture according to the currency.
 */
package game.client.ui.chip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.assets.TaiXiuTextures;
import game.client.common.MoneyFormatter;
import game.client.lobby.Currency;

public class ChipBadge extends Table {

    private final Label valueLabel;

    public ChipBadge(BitmapFont font, TextureRegion background) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = Color.WHITE;
        // Shows the text "2000" until setChips is first called.
        this.valueLabel = new Label("2000", style);
        this.valueLabel.setAlignment(Align.center);

        add(valueLabel).expand().fill().padLeft(20f).padTop(-3f);

        setBackground(new TextureRegionDrawable(background));
        this.setSize(75f, 29f);
        // With touch disabled, input goes to the actors beneath the badge.
        this.setTouchable(Touchable.disabled);
    }

    public void setChips(int chips) {
        this.valueLabel.setText(GlobalServices.getServices().find(MoneyFormatter.class).format(chips));
    }

    public void setCurrency(Currency currency) {
        // Only GOLD gets the gold picture; any other value, including null, gets the coin one.
        if (currency == Currency.GOLD) {
            this.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
        } else {
            this.setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetCoin));
        }
    }
}
