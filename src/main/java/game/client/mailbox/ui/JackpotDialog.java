/*
 * Builds a two-tab dialog with an honor tab and a rules tab. The honor tab shows a
 * TransactionHistoryTable. The rules tab shows scrollable text with an optional link row. The tab
 * tables call showHonors and showRules through HonorTabListener and RulesTabListener; both methods
 * recolor the tabs and change what contentTable holds. setData turns an AccountList into
 * selectable JackpotRecordRow entries in recordList and shows the first record's text and link.
 * RecordSelectListener updates descriptionLabel, linkLabel and linkRow on later clicks, which is
 * why those three fields are package-visible. Assets are looked up through GlobalServices each
 * time they are needed.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.a.services.match.MatchResult;
import game.client.session.Announcement;
import game.client.session.AccountList;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.hud.AvatarDialog;
import game.client.ui.dialog.RequestHandler;
import game.client.loading.WidgetFactory;
import game.client.chat.ui.TransactionHistoryTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class JackpotDialog extends AvatarDialog {
	private AccountList                   data;
	private Table                         honorTabButton;
	private Table                         rulesTabButton;
	private Label                         honorLabel;
	private Label                         rulesLabel;
	private final JackpotSkin             skin;
	private final Table                   recordList;
	private final ScrollPane              recordScroll;
	         final Label                  descriptionLabel;
	         final Label                  linkLabel;
	         final Table                  linkRow;
	private       TransactionHistoryTable honorList;
	private       Group                   rulesGroup;
	private       Table                   contentTable;
	private       HonorLinkListener       linkListener;

	public JackpotDialog(float width, float height, JackpotSkin skin) {
		super("HŨ GAME BÀI", skin);
		this.skin = skin;
		// Each padding adds to the background's border on that side: 82 extra at the top, 20 on
		// each side and nothing at the bottom.
		padBottom(skin.background.getBottomHeight() -0);
		padTop(skin.background.getTopHeight()+82);
		padRight(skin.background.getRightWidth()+20);
		padLeft(skin.background.getLeftWidth()+20);
		recordList = new Table();
		// Record rows stack from the top of the table instead of being centered vertically.
		recordList.defaults().top();
		recordList.align(Align.top);

		Table bodyTable = new Table();
		bodyTable.setBackground(skin.background2);

		recordScroll = new ScrollPane(recordList);
		recordScroll.setWidth(132);
		recordScroll.setHeight(285);

		// Horizontal scrolling is disabled, so the wrapping description label breaks its text at
		// its 640-wide cell instead of scrolling sideways.
		ScrollPane pane = new ScrollPane(bodyTable);
		pane.setScrollingDisabled(true, false);
		pane.setWidth(640+8);
		pane.setHeight(285);

		Label.LabelStyle style = new Label.LabelStyle(skin.labelFont, Color.WHITE);
		descriptionLabel = new Label("", style);
		descriptionLabel.setWrap(true);
		descriptionLabel.setAlignment(Align.topLeft);

		linkLabel = WidgetFactory.createLightLabel(GlobalServices.getServices().get(AssetLibrary.class), "");

		// The link row gets a nine-patch background with 2-unit borders. It stays hidden until a
		// record with a non-null getEmail value is shown.
		linkRow = new Table();
		linkRow.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().linkIcon, 2, 2, 2, 2)));
		linkRow.add(linkLabel);
		bodyTable.add(descriptionLabel).padLeft(10).width(640).padTop(5).padRight(10).left();
		bodyTable.align(Align.top);
		bodyTable.row();
		bodyTable.add(linkRow).expand().padBottom(10);
		linkRow.setVisible(false);
		pane.setX(0);
		skin.scrollbar.setHeight(309 + 6);
		skin.scrollbar.setWidth(9);
		skin.scrollbar.setX(pane.getX());
		honorList = new TransactionHistoryTable(GlobalServices.getServices().get(AssetLibrary.class));
		rulesGroup = new Group();
		rulesGroup.addActor(pane);

		// Both scroll panes are raised 30 units inside their parents.
		recordScroll.setY(30);
		pane.setY(30);
		skin.scrollbar.toFront();

		Table tabBar = createTabBar();
		contentTable = new Table();
		Table wrapper = new Table();
		wrapper.defaults().top();
		wrapper.add(tabBar).top().padTop(5);
		wrapper.row();
		wrapper.add(contentTable).expand().fill().top().padTop(10);
		getContentTable().add(wrapper).expand().fill();
		// This call comes last because it dereferences the tab tables and labels assigned by
		// createTabBar, and the contentTable and honorList built above. The dialog therefore opens
		// on the honor tab.
		showHonors();
	}

	/**
	 * Sets the tab styling the opposite way from showHonors: the rules tab is active and the honor
	 * label is gray.
	 */
	final void showRules() {
		rulesTabButton.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageActive());
		honorTabButton.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageNormal());
		rulesLabel.getStyle().fontColor = Color.WHITE;
		honorLabel.getStyle().fontColor = Color.GRAY;
		// A registered request handler shows the rules page; otherwise the built-in text is used
		if (GlobalServices.getServices().get(RequestHandler.class) != null) {
			GlobalServices.getServices().get(RequestHandler.class).handle("http://wap.zetacards.example/nohu.html", "QUY ĐỊNH NỔ HŨ", 682, 444);
		} else {
			// Only this branch clears contentTable; when a request handler takes over, the honor
			// list stays in contentTable.
			contentTable.clear();
			rulesGroup.setY(-14);
			rulesGroup.setX(-7);
			// rulesGroup is added as a plain actor, not as a table cell, so the table does not lay
			// it out; its (-7, -14) offset alone sets where it sits.
			contentTable.addActor(rulesGroup);
			// The built-in text replaces whatever record text setData or a record click left in
			// the shared descriptionLabel.
			descriptionLabel.setText(getRulesText());
		}
	}

	/**
	 * Returns fixed text with lines separated by newlines; the wrapping label in the rules pane
	 * also breaks lines that are too long for it.
	 */
	private String getRulesText() {
		return "Hũ vàng:\nChào mừng sự kiện cổng game bài trực tuyến Zeta chính thức ra mắt với bàn dân thiện hạ.\n500 anh em cùng nhau đập hũ vàng ring tài lộc lên tới hàng chục triệu Xu. Nhanh tay nào anh em\n" +
				"Thể lệ:\n" +
				"- Đối với game TLMN và TLMN Đếm lá\n" +
				"Với game TLMN hoặc TLMN đếm lá sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Tứ quý\n" +
				"- Đối với game Liêng\n" +
				"Với game Liêng sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Sáp\n" +
				"- Đối với game Ba Cây\n" +
				"Với game Ba cây sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Sáp 9\n" +
				"- Đối với game Sâm Lốc\n" +
				"Với game Sâm Lốc sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Sảnh rồ\n" +
				"- Đối với game Mậu Binh\n" +
				"Với game Mậu Binh sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài mậu binh Rồng Cuốn Tỉ lệ ăn hũ\n" +
				"Bàn:\n" +
				"100 : ăn 0.0255 hũ và\n" +
				"500: ăn 0.005 hũ và\n" +
				"1000: ăn 0.075% hũ và\n" +
				"2000: ăn 0.1% hũ và\n" +
				"5000: ăn 1% hũ và\n" +
				"10000: ăn 10% hũ và\n" +
				">50000: ăn 20% hũ và\n" +
				"";
	}

	/**
	 * clear() first drops the rules group or any earlier cell. The honor list is then the only
	 * content, in a cell 680 (682 - 2) wide and 270 high.
	 */
	final void showHonors() {
		honorTabButton.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageActive());
		rulesTabButton.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageNormal());
		honorLabel.getStyle().fontColor = Color.WHITE;
		rulesLabel.getStyle().fontColor = Color.GRAY;
		contentTable.clear();
		contentTable.add(honorList).expand().fill().width(682-2).height(270);
	}

	/**
	 * Builds two 148 by 40 tab tables placed 20 apart, 316 wide in all, with the honor tab styled
	 * as active.
	 */
	private Table createTabBar() {
		Table tabBar = new Table();
		honorTabButton = new Table();
		honorTabButton.setTouchable(Touchable.enabled);
		honorTabButton.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageActive());
		rulesTabButton = new Table();
		rulesTabButton.setTouchable(Touchable.enabled);
		rulesTabButton.setBackground(GlobalServices.getServices().get(AssetLibrary.class).getTabMessageNormal());
		honorLabel = WidgetFactory.createCenteredLabel(GlobalServices.getServices().get(AssetLibrary.class), "Vinh danh");
		rulesLabel = WidgetFactory.createCenteredLabel(GlobalServices.getServices().get(AssetLibrary.class), "Thể lệ");
		// The labels ignore touches, so a click on the text falls through to the tab table that
		// owns the listener.
		honorLabel.setTouchable(Touchable.disabled);
		rulesLabel.setTouchable(Touchable.disabled);
		rulesLabel.getStyle().fontColor = Color.GRAY;
		// A negative top pad lifts each label 8 units within its tab.
		honorTabButton.add(honorLabel).padTop(-8);
		honorTabButton.setTouchable(Touchable.enabled);
		honorTabButton.addListener(new HonorTabListener(this));
		rulesTabButton.addListener(new RulesTabListener(this));
		rulesTabButton.add(rulesLabel).padTop(-8);
		tabBar.add(honorTabButton).size(148, 40);
		tabBar.add(rulesTabButton).size(148, 40).padLeft(20);
		return tabBar;
	}

	/**
	 * Loads new records into the honor list and switches to the honor tab, even when the rules tab
	 * was open.
	 */
	public void setHonorList(List<MatchResult> list) {
		honorList.setRecords(list);
		showHonors();
	}

	/**
	 * A null argument is replaced with a new AccountList, and the record rows are rebuilt from
	 * scratch on each call.
	 */
	public void setData (AccountList data) {
		if (data == null) {
			data = new AccountList();
		}
		// clearChildren removes the rows and cells left by any earlier call.
		recordList.clearChildren();
		Label.LabelStyle recordRowStyle = new Label.LabelStyle();
		recordRowStyle.font = skin.recordFont;
		recordRowStyle.fontColor = Color.WHITE;
		List<Announcement> list = data.getAccounts();
		// One map per call links each row to its Announcement. Every RecordSelectListener of this
		// call gets the same map, so a click can deselect all of this call's rows before selecting
		// its own.
		Map<JackpotRecordRow, Announcement> map = new HashMap<>(list.size());
		JackpotRecordRow first = null;
		// With an empty list nothing below runs, so descriptionLabel, linkLabel and linkRow keep
		// what an earlier call or click left in them.
		if (list != null && list.size() > 0) {
			for (Announcement account : list) {
				JackpotRecordRow recordAddress = new JackpotRecordRow(account.getName(), recordRowStyle, skin.selectedBackground, skin.normalBackground);
				if (first == null) {
					first = recordAddress;
				}
				// Each row cell is 119 wide and 58 high, with 2.5 of space above it.
				recordList.add(recordAddress).expandX().fillX().width(119).height(58).padTop(2.5f).top();
				map.put(recordAddress, account);
				recordAddress.addListener(new RecordSelectListener(this, map, recordAddress));
				recordList.row();
			}

			// The first row starts selected, and its getToken text is shown, the same as a click
			// on that row would show.
			first.setSelected(true);
			descriptionLabel.setText(list.get(0).getToken());
			if (list.get(0).getEmail() != null) {
				linkRow.setVisible(true);
				linkLabel.setText(list.get(0).getEmail());
				// The listener from an earlier call is replaced, so only one stays on the label.
				if (linkListener != null) {
					linkLabel.removeListener(linkListener);
				}
				// HonorLinkListener keeps the whole list and opens the first entry's getEmail
				// value, which is the one just shown.
				linkListener = new HonorLinkListener(this, list);
				linkLabel.addListener(linkListener);
			} else {
				linkRow.setVisible(false);
			}
		}
		this.data = data;
	}
}
