/*
 * Account panel that lists name, account, ID and phone lines above a balance badge with a coin
 * background. setAccount stores the PlayerState for getAccount and rewrites every label, blanking
 * them all on null. Input is disabled, so the panel never takes clicks.
 */
package game.client.login2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.session.PlayerState;

public class PlayerInfoPanel extends Table {
	
	final CardPanelManager parent;
	private final MoneyFormatter formatter;
	private final Label htLabel;
	private final Label tkLabel;
	private final Label idLabel;
	private final Label sdtLabel;
	private final Label balanceLabel;
	private final Label goldLabel;
	private PlayerState account;
	private Table balanceTable;

	public PlayerInfoPanel(CardPanelManager parent, float width, float height, AssetLibrary assets, MoneyFormatter formatter) {
		super();
		this.parent = parent;
		this.formatter = formatter;
	
		// Top-aligns every cell added below by default.
		defaults().top();
	
		BitmapFont font = assets.semiboldFont;
	
		// Khởi tạo các label
		htLabel = new Label("", new LabelStyle(font, Color.WHITE));
		// Cuts a long name line short with an ellipsis instead of letting it overflow the width.
		htLabel.setEllipsis(true);
		tkLabel = new Label("", new LabelStyle(font, Color.WHITE));
		idLabel = new Label("", new LabelStyle(font, Color.YELLOW));
		sdtLabel = new Label("", new LabelStyle(font, Color.WHITE));
		// Label cho balanceTable
		balanceLabel = new Label("", new LabelStyle(font, Color.YELLOW));
	
		goldLabel = new Label("", new LabelStyle(font, Color.WHITE));
	
		// Thiết lập width và height cho PlayerInfoPanel
		setWidth(width);
		setHeight(height);
	
		// Thêm các label vào PlayerInfoPanel
		add(htLabel).width(width).expand().fill().left();
		row();
		add(tkLabel).width(width).expand().fill().left();
		row();
		add(idLabel).width(width).expand().fill().left();
		row();
		add(sdtLabel).width(width).expand().fill().left();
		row();
	
		// Tạo một Table cho balanceLabel
		{
			balanceTable = new Table();
			balanceTable.setBackground(new TextureRegionDrawable(assets.bgCoin));
			balanceTable.add(balanceLabel).expandX().fillX().center().padLeft(40f);
			// A fixed 131.4 by 37.8 badge, left-aligned under the text lines, with the amount
			// pushed 40 units to the right.
			add(balanceTable).size(131.4f, 37.8f).left();
		}
	
		setTouchable(Touchable.disabled);
	}

	public PlayerState getAccount() {
		return account;
	}


	public void setAccount(PlayerState account) {
		// Stored before the null check, so getAccount returns null after a reset.
		this.account = account;
		if (account == null) {
			htLabel.setText("");
			tkLabel.setText("");
			balanceLabel.setText("");
			goldLabel.setText("");
			idLabel.setText("");
			sdtLabel.setText("");
		} else {
			// The HT line appears only when getDetailKey is non-null. Otherwise it is blank rather
			// than showing the prefix alone.
			if (account.getDetailKey() != null) {
				htLabel.setText("HT: " + account.getDetailKey());
			} else {
				htLabel.setText("");
			}
	
			tkLabel.setText("Tên TK: " + account.getDetail());
			idLabel.setText("ID: " + account.getSlotCount());
			// A missing getDetailName shows fixed fallback text instead of "SDT: null".
			if (account.getDetailName() != null) {
				String phoneNumber = account.getDetailName();
				sdtLabel.setText("SDT: " + phoneNumber);
			} else {
				sdtLabel.setText("SDT: chưa cập nhật");
			}
	
			// Both amounts go through the shared MoneyFormatter: the balance comes from
			// getStartTime and the gold from getEndTime.
			balanceLabel.setText(formatter.format(account.getStartTime()));
			goldLabel.setText(formatter.format(account.getEndTime()));
		}
	}
	
}
