/*
 * Avatar-style dialog listing history records in six columns: a fixed header row above a
 * vertically scrolling table rebuilt from a UserRank list. setRecords is the only way data comes
 * in; it sorts the list and then rebuildRows throws away and recreates every row. The header cells
 * get the same widths as each row's cells, so headers line up with the data.
 */
package game.client.bet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import game.client.common.MoneyFormatter;
import game.client.app.server.events.UserRank;
import game.client.hud.AvatarDialog;

class HistoryDialog extends AvatarDialog {

	public List<UserRank> records;
	final HistoryController controller;
	private final HistoryDialogConfig config;
	private Table rowTable;

	public HistoryDialog(HistoryController controller, float width, float height, HistoryDialogConfig config) {
		super("LỊCH SỬ TÀI XỈU", config);
		this.controller = controller;
		this.config = config;

		padBottom(config.background.getBottomHeight() - 0);
		padTop(config.background.getTopHeight() + 82);
		padRight(config.background.getRightWidth() + 20);
		padLeft(config.background.getLeftWidth() + 20);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = controller.config.semiboldFont;
		labelStyle.fontColor = Color.WHITE;

		// The header background is a nine-patch with 8-unit fixed edges cut from the title
		// texture, so it stretches to 640 wide without distorting its corners.
		NinePatch bg = new NinePatch(controller.config.bgTitleDaily, 8, 8, 8, 8);
		Table header = new Table();
		header.setBackground(new NinePatchDrawable(bg));
		Label code = new Label("Lượt", labelStyle);
		code.setAlignment(Align.center);
		header.add(code).expand().fill().width(25);
		Label gametime = new Label("Thời gian", labelStyle);
		gametime.setAlignment(Align.center);
		Label bet = new Label("Cược", labelStyle);
		bet.setAlignment(Align.center);
		header.add(gametime).expand().fill().width(40);
		header.add(bet).expand().fill().width(40);
		Label result = new Label("Kết quả", labelStyle);
		result.setAlignment(Align.center);
		header.add(result).expand().fill().width(30);
		Label changes = new Label("Trả lại", labelStyle);
		changes.setAlignment(Align.center);
		header.add(changes).expand().fill().width(40);
		Label credits = new Label("Thắng/Thua", labelStyle);
		credits.setAlignment(Align.center);
		header.add(credits).expand().fill().width(40);

		rowTable = new Table();

		rowTable.top();
		rowTable.setBackground(controller.config.getLineThongBaoPatch());

		// Scroll pane of rows
		ScrollPane scrollPane = new ScrollPane(rowTable);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);

		Table wrapper = new Table();
		wrapper.defaults().top();
		wrapper.add(header).width(640).height(47).top();
		wrapper.row();
		wrapper.add(scrollPane).width(640).expand().fill().height(300);
		// The negative top pad pulls the table 5 units up toward the title area.
		getContentTable().add(wrapper).expand().fill().top().padTop(-5);
	}

	public void setRecords(List<UserRank> records) {
		this.records = records;
		// Collections.sort reorders the caller's list in place and needs UserRank to be
		// Comparable. A null list skips sorting, and rebuildRows then leaves the table empty.
		if (records != null)
			Collections.sort(records);
		rebuildRows();
	}

	private void rebuildRows() {
		// Clearing first means repeated calls never stack duplicate rows.
		rowTable.clear();
		rowTable.top();

		if (records == null)
			return;

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = controller.config.font15;
		labelStyle.fontColor = Color.WHITE;
		// Create the rows
		for (UserRank r : records) {
			Table row = new Table();
			Label code = new Label(r.getUserId().toString(), labelStyle);
			// The score value is used as epoch milliseconds for a Date, which the MoneyFormatter
			// from the service locator turns into the time text.
			Label gametime = new Label(
					controller.context.get(MoneyFormatter.class).formatDateTime(new Date(r.getScore())).toString(),
					labelStyle);
			// Each cell joins only its non-null values, one per line. For example, wins 500 with
			// null losses gives "Tài: 500"; both set give two lines; both null give an empty cell.
			String text = "";
			if (r.getWins() != null) {
				if (!text.equalsIgnoreCase(""))
					text += "\n";
				text += "Tài: " + r.getWins();
			}
			if (r.getLosses() != null) {
				if (!text.equalsIgnoreCase(""))
					text += "\n";
				text += "Xỉu: " + r.getLosses();
			}
			Label bet = new Label(text, labelStyle);
			// A null winner shows Tài; any non-null value shows Xỉu.
			Label result = new Label((r.getWinner() == null) ? "Tài" : "Xỉu", labelStyle);
			text = "";
			if (r.getDraws() != null) {
				if (!text.equalsIgnoreCase(""))
					text += "\n";
				text += "Tài: " + r.getDraws();
			}
			if (r.getStreak() != null) {
				if (!text.equalsIgnoreCase(""))
					text += "\n";
				text += "Xỉu: " + r.getStreak();
			}
			Label changes = new Label(text, labelStyle);
			text = "";
			if (r.getBestStreak() != null) {
				if (!text.equalsIgnoreCase(""))
					text += "\n";
				// The last column shows best streak with a plus sign and points with a minus sign,
				// on separate lines when both are set.
				text += "+" + r.getBestStreak();
			}
			if (r.getPoints() != null) {
				if (!text.equalsIgnoreCase(""))
					text += "\n";
				text += "-" + r.getPoints();
			}
			Label credits = new Label(text, labelStyle);
			gametime.setAlignment(Align.center);
			row.add(code).expand().fill().width(25);
			code.setAlignment(Align.center);
			row.add(gametime).expand().fill().width(40);
			gametime.setAlignment(Align.center);
			row.add(bet).expand().fill().width(40);
			bet.setAlignment(Align.center);
			row.add(result).expand().fill().width(30);
			result.setAlignment(Align.center);
			row.add(changes).expand().fill().width(40);
			changes.setAlignment(Align.center);
			row.add(credits).expand().fill().width(40);
			credits.setAlignment(Align.center);
			// Each record adds two table rows: the 48-high data row and a 2-high divider image.
			rowTable.add(row).height(48).expandX().fillX().top();
			rowTable.row();

			rowTable.add(new Image(controller.config.lineNgang)).expandX().fillX().height(2);
			rowTable.row();

		}
	}
}
