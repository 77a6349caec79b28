/*
 * Shows a scrollable list of reservations under a fixed header and rebuilds the rows whenever the
 * list it listens to changes. The constructor builds a root table holding the header and a
 * vertically scrolling rows table, then installs it into itself through setContent. onChanged
 * stores the list and calls rebuildRows, which sorts it and adds one row per reservation. Each row
 * gets a view or cancel button whose listener carries that reservation. onReset empties only the
 * rows, so the header survives across resets.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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
import game.client.a.services.ServiceListener;
import game.client.a.services.lobby.Reservation;
import game.client.a.services.lobby.ReservationList;
import game.client.loading.WidgetFactory;

import java.util.Collections;
import java.util.Date;

public class CardHistoryTable extends Table implements ServiceListener<ReservationList>, ContentHolder {
    AssetLibrary config;
    /**
     * Also read by ViewClickListener, through its owner reference, to format money in the details
     * dialog.
     */
    MoneyFormatter dateFormatter;
    /**
     * Last list received through onChanged. It is null before any data arrives and after onReset,
     * and then rebuildRows adds no rows.
     */
    private ReservationList history;
    private Table rowsTable;
    private Table rootTable;

    public CardHistoryTable(AssetLibrary config){
        this.config = config;
        this.dateFormatter = GlobalServices.getServices().find(MoneyFormatter.class);
        Label.LabelStyle labelStyle = new Label.LabelStyle(config.semiboldFont, Color.WHITE);

        Table titleTable = new Table();
        titleTable.setBackground(new NinePatchDrawable(new NinePatch(config.bgTitleDaily, 8, 8, 8, 8)));

        Label code = new Label("Mã", labelStyle);
        code.setAlignment(Align.center);
        Label type = new Label("Loại", labelStyle);
        type.setAlignment(Align.center);
        // Header widths 70, 70, 70 and 110 match the cells rebuildRows adds, so the columns line
        // up.
        titleTable.add(type).expand().fill().width(70);
        Label time = new Label("Thời gian", labelStyle);
        time.setAlignment(Align.center);
        titleTable.add(time).expand().fill().width(70);
        Label state = new Label("Tình trạng", labelStyle);
        state.setAlignment(Align.center);
        titleTable.add(state).expand().fill().width(70);
        Label action = new Label("Thông tin", labelStyle);
        action.setAlignment(Align.center);
        titleTable.add(action).expand().fill().width(110);

        rowsTable = new Table();
        rowsTable.top();
        ScrollPane scrollPane = new ScrollPane(rowsTable);
        // Horizontal scrolling is off and vertical scrolling is on; the scroll bars stay visible
        // instead of fading.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        rootTable = new Table();
        rootTable.top();
        rootTable.add(titleTable).height(47).expandX().fillX().top();
        rootTable.row();
        rootTable.add(scrollPane).expand().fill().top();

        // Must run after rootTable is assigned: it clears this table and places rootTable as its
        // only cell, filling the space.
        setContent(this);
    }

    private void rebuildRows() {
        // Table.clear also resets the table's alignment, so top() is set again to keep rows
        // stacked from the top. Clearing first stops repeated calls from appending duplicate rows.
        rowsTable.clear();
        rowsTable.top();
        if(history != null){
            // Sorts the reservation list in place by its natural order, so the list held inside
            // the ReservationList is reordered too.
            Collections.sort(history.getReservations());
            Label.LabelStyle whiteLabelStyle = new Label.LabelStyle();
            whiteLabelStyle.font = config.font15;
            whiteLabelStyle.fontColor = Color.WHITE;
            Label.LabelStyle yellowLabelStyle = new Label.LabelStyle();
            yellowLabelStyle.font = config.font15;
            yellowLabelStyle.fontColor = Color.YELLOW;

            int index = 0;
            for(Reservation reservation: history.getReservations()) {
                if(reservation.getCapacity() == 3){
                }
                Table rowTable = new Table();
                Label codeLb = new Label(reservation.getTitle(), whiteLabelStyle);
                Label typeLb = new Label(reservation.getVenue(), whiteLabelStyle);
                Label timeLb = new Label(dateFormatter.formatDate(new Date(reservation.getTimestamp())).toString(), whiteLabelStyle);
                // The state comes from capacity: 2 shows "Thành công", 3 is overwritten to "Đã
                // huỷ" just below, and any other value shows "Đang chờ".
                Label stateLb = new Label(reservation.getCapacity() == 2?"Thành công":"Đang chờ", yellowLabelStyle);
                if(reservation.getCapacity() == 3){
                    stateLb.setText("Đã huỷ");
                }
                Button viewBtn = WidgetFactory.createButton(config,"Xem", 0, 0);
                Button cancelBtn = WidgetFactory.createButton(config,"Huỷ", 0, 0);
                viewBtn.addListener(new ViewClickListener(this,reservation));
                cancelBtn.addListener(new CancelClickListener(this,reservation));

                codeLb.setAlignment(Align.center);
                typeLb.setAlignment(Align.center);
                stateLb.setAlignment(Align.center);
                timeLb.setAlignment(Align.center);
                rowTable.add(typeLb).expand().fill().width(70);
                rowTable.add(timeLb).expand().fill().width(70);
                rowTable.add(stateLb).expand().fill().width(70);
                // Action cell: capacity 2 gets the view button, and 3 gets an empty cell of the
                // same 110 by 46 size so the row keeps its shape. Any other value gets the cancel
                // button.
                if(reservation.getCapacity() == 2){
                    rowTable.add(viewBtn).expand().fill().width(110).height(46);
                }else if(reservation.getCapacity() == 3){
                    rowTable.add().expand().fill().width(110).height(46);
                }else{
                    rowTable.add(cancelBtn).expand().fill().width(110).height(46);
                }
                rowsTable.add(rowTable).height(52).expandX().fillX().top();
                // Alternating backgrounds: rows 0, 2, 4 use line1 and rows 1, 3, 5 use line21.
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
    public void onChanged(ReservationList reservations) {
        this.history = reservations;
        rebuildRows();
    }

    @Override
    public void onReset() {
        // Only the rows are cleared; the header and scroll pane stay in place for the next
        // onChanged.
        rowsTable.clear();
        history = null;
    }

    @Override
    public void setContent(Table table) {
        // Clearing resets the target table's cells and properties before rootTable is added to
        // fill it.
        table.clear();
        table.add(rootTable).expand().fill().top();
    }
}
