/*
 * A 108x42 badge that ignores touches and shows a bet amount centred over a currency background.
 * setAmount formats the number through the MoneyFormatter from the global services, setTint swaps
 * the background, and clearAmount blanks the text.
 */
package game.client.ui.chip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.assets.TaiXiuTextures;
import game.client.common.MoneyFormatter;
import game.client.lobby.Currency;

public class PotBar extends Table {
	private final Label amountLabel;

	public PotBar(BitmapFont bitmapFont) {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font=bitmapFont;
		labelStyle.fontColor=Color.WHITE;
		// Shows 2000 until setAmount runs, and alignment 1 centres the text.
		amountLabel=new Label("2000",labelStyle);
		amountLabel.setAlignment(1);
		// The label fills its cell, shifted 20 to the right and 3 upward.
		add(amountLabel).expand().fill().padLeft(20).padTop(-3);
		setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
		setSize(108f, 42f);
		setTouchable(Touchable.disabled);
	}

	public void setAmount(int bet) {
		amountLabel.setText(GlobalServices.getServices().get(MoneyFormatter.class).format(bet));
	}

	/**
	 * GOLD picks the gold texture, and any other value, null included, picks the coin texture.
	 */
	public void setTint(Currency currency) {
		if(currency==Currency.GOLD) setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetGold));
		else setBackground(new TextureRegionDrawable(TaiXiuTextures.getInstance().liengBetCoin));
	}

	public void clearAmount() {
		amountLabel.setText("");
	}
}
