/*
 * Shows a scrollable list of reward entries under a fixed header, with separator lines between the
 * columns. Data arrives through onChanged, setRecord or applyRecord; each stores the RewardGroup
 * and calls rebuildRows. onChanged casts its untyped argument to RewardGroup, so an argument of
 * any other type throws ClassCastException. rebuildRows sorts the rewards and builds one row per
 * entry with a type icon, a date, the added gold and the gold, each followed by a one-pixel
 * horizontal line. onReset drops the data and rows but keeps the header.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.common.MoneyFormatter;
import game.client.assets.AssetLibrary;
import game.client.assets.LobbyTextures;
import game.client.hud.ContentHolder;
import game.client.a.services.ServiceListener;
import game.client.a.services.lobby.PlayerRanking;
import game.client.a.services.lobby.RewardGroup;

import java.util.Collections;
import java.util.Date;

public class GoldHistoryTable extends Table implements ServiceListener, ContentHolder {
    AssetLibrary config;
    private RewardGroup group;
    /**
     * One MoneyFormatter serves both the date column and the two gold columns.
     */
    private MoneyFormatter dateFormatter;
    private Table rowsTable;
    private Table rootTable;

    @Override
    public void onChanged(Object group){
        applyRecord((RewardGroup) group);
    }

    public GoldHistoryTable(AssetLibrary config){
        this.config = config;
        this.dateFormatter = GlobalServices.getServices().find(MoneyFormatter.class);
        Label.LabelStyle labelStyle = new Label.LabelStyle(config.semiboldFont, Color.WHITE);

        Table titleTable = new Table();
        titleTable.setBackground(new NinePatchDrawable(new NinePatch(config.titleRegion, 8, 8, 8, 8)));
        Label type = new Label("Loại", labelStyle);
        // Header widths 60, flexible, 100 and 70, with 4-pixel separators, mirror the row cells,
        // whose separators are 2 pixels wide.
        titleTable.add(type).expand().fill().width(60);
        titleTable.add(new Image(config.lineRegion)).expandY().fillY().width(4);
        type.setAlignment(Align.center);
        Label time = new Label("Thời gian", labelStyle);
        time.setAlignment(Align.center);
        titleTable.add(time).expand().fill();
        titleTable.add(new Image(config.lineRegion)).expandY().fillY().width(4);
        Label state = new Label("Vàng cộng", labelStyle);
        state.setAlignment(Align.center);
        titleTable.add(state).expand().fill().width(100);
        titleTable.add(new Image(config.lineRegion)).expandY().fillY().width(4);
        Label action = new Label("Vàng", labelStyle);
        action.setAlignment(Align.center);
        titleTable.add(action).expand().fill().width(70);

        rowsTable = new Table();
        // A single patch background sits behind all rows instead of a separate image per row.
        rowsTable.setBackground(config.getLineThongBaoPatch());
        rowsTable.top();
        ScrollPane scrollPane = new ScrollPane(rowsTable);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        rootTable = new Table();
        rootTable.top();
        rootTable.add(titleTable).height(47).expandX().fillX().top();
        rootTable.row();
        rootTable.add(scrollPane).expand().fill().top();
        setContent(this);
    }

    /**
     * setRecord and applyRecord do the same work: store the group and rebuild the rows.
     */
    public void setRecord(RewardGroup group){
        this.group = group;
        rebuildRows();
    }

    public void applyRecord(RewardGroup group){
        this.group = group;
        rebuildRows();
    }

    private void rebuildRows() {
        // Table.clear resets alignment, so top() is set again; clearing first stops rows from
        // accumulating across rebuilds.
        rowsTable.clear();
        rowsTable.top();
        // A null group leaves the list empty.
        if(group != null){
            Label.LabelStyle whiteLabelStyle = new Label.LabelStyle();
            whiteLabelStyle.font = config.font15;
            whiteLabelStyle.fontColor = Color.WHITE;
            Label.LabelStyle yellowLabelStyle = new Label.LabelStyle();
            yellowLabelStyle.font = config.font15;
            yellowLabelStyle.fontColor = Color.YELLOW;
            // Sorts the reward list in place by its natural order before the rows are built.
            Collections.sort(group.getRewards());
            for(PlayerRanking r: group.getRewards()){
                Table rowTable = new Table();
                // The points value is treated as a millisecond timestamp for the date column.
                Label timeLb = new Label(dateFormatter.formatDate(new Date(r.getPoints())).toString(), whiteLabelStyle);
                Label rankLb = new Label(r.getRank().toString(), whiteLabelStyle);
                // The added-gold column prefixes a plus sign, so 500 shows as "+" followed by the
                // formatter's text for 500.
                Label wins = new Label("+"+dateFormatter.formatMoney(r.getWins()).toString(), yellowLabelStyle);
                Label time = new Label(dateFormatter.formatMoney(r.getTime()).toString(), yellowLabelStyle);
                Label name = new Label(r.getName().toString(), whiteLabelStyle);

                timeLb.setAlignment(Align.center);
                rankLb.setAlignment(Align.center);
                wins.setAlignment(Align.center);
                time.setAlignment(Align.center);
                name.setAlignment(Align.center);

                Table typeIcon = new Table();
                // Icon by rank: rank 1 shows smsMinus1, rank 2 shows card, and any other rank
                // shows google, all at 58 by 35.
                if(r.getRank() == 1){
                    typeIcon.add(new Image(LobbyTextures.getInstance().smsMinus1)).size(58, 35).expand().fill();
                }else if(r.getRank() == 2){
                    typeIcon.add(new Image(LobbyTextures.getInstance().card)).size(58, 35).expand().fill();
                }else{
                    typeIcon.add(new Image(LobbyTextures.getInstance().google)).size(58, 35).expand().fill();
                }
                rowTable.add(typeIcon).expand().fill().width(60);
                rowTable.add(new Image(config.lineRegion)).expandY().fillY().width(2);
                rowTable.add(timeLb).expand().fill();
                rowTable.add(new Image(config.lineRegion)).expandY().fillY().width(2);
                timeLb.setAlignment(Align.center);
                rowTable.add(wins).expand().fill().width(100);
                rowTable.add(new Image(config.lineRegion)).expandY().fillY().width(2);
                wins.setAlignment(Align.center);
                rowTable.add(time).expand().fill().width(70);
                time.setAlignment(Align.center);

                // Each entry adds two rows to rowsTable: the 45-pixel entry and a 1-pixel
                // lineNgang divider below it.
                rowsTable.add(rowTable).height(45).expandX().fillX().top();
                rowsTable.row();
                rowsTable.add(new Image(config.lineNgang)).expandX().fillX().height(1);
                rowsTable.row();
            }
        }
    }

    @Override
    public void onReset() {
        // Clears the rows; the header and scroll pane stay in place for later data.
        rowsTable.clear();
        // With the group null, any later rebuild produces no rows until new data arrives.
        this.group = null;
    }

    @Override
    public void setContent(Table table) {
        table.clear();
        table.add(rootTable).expand().fill().top();
    }
}
