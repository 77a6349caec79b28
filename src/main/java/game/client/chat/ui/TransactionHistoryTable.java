/*
 * Shows a scrollable list of match results under a six-column header. Callers pass a list to
 * setRecords, which stores it and calls rebuildRows; nothing else updates the rows. rebuildRows
 * sorts the list in place and adds one row per result: date, account name, stake, win, jackpot and
 * the game's display name, on alternating backgrounds. The constructor builds the header and
 * scroll pane once and installs them into this table through setContent.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.TableAssets;
import game.client.hud.ContentHolder;
import game.client.lobby.GameType;
import game.client.a.services.match.MatchResult;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TransactionHistoryTable extends Table implements ContentHolder {
    AssetLibrary config;
    /**
     * Null until setRecords is called, and a null list leaves the rows empty. The caller's list
     * reference is kept and sorted in place.
     */
    private List<MatchResult> records;
    private MoneyFormatter dateFormatter;
    private Table rowsTable;
    private Table rootTable;

    public TransactionHistoryTable(AssetLibrary config){
        this.config = config;
        this.dateFormatter = GlobalServices.getServices().find(MoneyFormatter.class);
        Label.LabelStyle labelStyle = new Label.LabelStyle(config.semiboldFont, Color.WHITE);

        Table titleTable = new Table();
        titleTable.setBackground(new NinePatchDrawable(new NinePatch(config.bgTitleDaily, 8, 8, 8, 8)));

        Label time = new Label("Thời gian", labelStyle);
        time.setAlignment(Align.center);
        // Header widths 60, 65, 40, 50, 50 and 75 match the row cells, which add 10 pixels of left
        // padding to the first column.
        titleTable.add(time).expand().fill().width(60);
        Label account = new Label("Tài khoản", labelStyle);
        account.setAlignment(Align.center);
        titleTable.add(account).expand().fill().width(65);
        Label state = new Label("Mức cược", labelStyle);
        state.setAlignment(Align.center);
        titleTable.add(state).expand().fill().width(40);
        Label result = new Label("Thắng", labelStyle);
        result.setAlignment(Align.center);
        titleTable.add(result).expand().fill().width(50);
        Label jackpot = new Label("Hũ chung", labelStyle);
        jackpot.setAlignment(Align.center);
        titleTable.add(jackpot).expand().fill().width(50);
        Label action = new Label("Game", labelStyle);
        action.setAlignment(Align.center);
        titleTable.add(action).expand().fill().width(75);

        rowsTable = new Table();
        rowsTable.top();
        ScrollPane scrollPane = new ScrollPane(rowsTable);
        // Horizontal scrolling is off and vertical scrolling is on; the scroll bars never fade.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        rootTable = new Table();
        rootTable.top();
        rootTable.add(titleTable).height(47).expandX().fillX().top();
        rootTable.row();
        rootTable.add(scrollPane).expand().fill().top();

        // Must follow the rootTable assignment: it clears this table and adds rootTable as its
        // only filling cell.
        setContent(this);
    }

    public void setRecords(List<MatchResult> records){
        this.records = records;
        rebuildRows();
    }

    private void rebuildRows() {
        // Table.clear resets alignment, so top() is reapplied; clearing first means each call
        // replaces the rows instead of appending.
        rowsTable.clear();
        rowsTable.top();
        if(records != null){
            // Sorts the records in place by MatchResult's natural order.
            Collections.sort(records);
            Label.LabelStyle whiteLabelStyle = new Label.LabelStyle();
            whiteLabelStyle.font = config.font15;
            whiteLabelStyle.fontColor = Color.WHITE;
            Label.LabelStyle yellowLabelStyle = new Label.LabelStyle();
            yellowLabelStyle.font = config.font15;
            yellowLabelStyle.fontColor = Color.YELLOW;

            int index = 0;
            for(MatchResult reservation: records) {
                Table rowTable = new Table();
                Label timeLb = new Label(dateFormatter.formatDate(new Date(reservation.getTimestamp())).toString(), whiteLabelStyle);
                Label accountLb = new Label(reservation.getName(), whiteLabelStyle);
                // Stake, win and jackpot are each cast to int before being passed to formatMoney.
                Label stateLb = new Label(dateFormatter.formatMoney((int)reservation.getStakes()), whiteLabelStyle);
                Label resultLb = new Label(dateFormatter.formatMoney((int)reservation.getWin()), whiteLabelStyle);
                Label jackpotLb = new Label(dateFormatter.formatMoney((int)reservation.getJackpot()), whiteLabelStyle);
                // The game column uses GameType.fromId on the int value of the game id and shows
                // its display name.
                GameType gameType = GameType.fromId(reservation.getGameId().intValue());
                Label actionLb = new Label(gameType.getDisplayName(), whiteLabelStyle);

                timeLb.setAlignment(Align.center);
                accountLb.setAlignment(Align.center);
                stateLb.setAlignment(Align.center);
                resultLb.setAlignment(Align.center);
                jackpotLb.setAlignment(Align.center);
                actionLb.setAlignment(Align.center);
                rowTable.add(timeLb).expand().fill().width(60).padLeft(10);
                rowTable.add(accountLb).expand().fill().width(65);
                rowTable.add(stateLb).expand().fill().width(40);
                rowTable.add(resultLb).expand().fill().width(50);
                rowTable.add(jackpotLb).expand().fill().width(50);
                rowTable.add(actionLb).expand().fill().width(75);

                // Each result row is 58 pixels tall and spans the full width.
                rowsTable.add(rowTable).height(58).expandX().fillX().top();
                // Alternating backgrounds: even indexes use line1 and odd indexes use line21.
                if (index % 2 == 0) {
                    rowTable.setBackground(new TextureRegionDrawable(TableAssets.getInstance().line1));
                } else {
                    rowTable.setBackground(new TextureRegionDrawable(TableAssets.getInstance().line21));
                }
                index++;
                rowsTable.row();
            }
        }
    }

    @Override
    public void setContent(Table table) {
        table.clear();
        table.add(rootTable).expand().fill().top();
    }
}
