/*
 * Builds the column header row of the room list: four clickable titles, each with a sort icon, and
 * a refresh icon in the last cell. Each title's listener flips one of the four sort flags kept
 * here and asks PlayerListPanel to re-sort its gold rows. The refresh icon uses
 * FadeOutClickListener instead. The width getters fix each column's width so PlayerRow can size
 * its cells to line up under these titles.
 */
package game.client.home.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.AssetLibrary;
import game.client.assets.TableAssets;
import game.client.loading.WidgetFactory;

class PlayerListHeader extends Table {

    /**
     * Sort direction flags, 0 or 1, read and flipped by the toggle listeners. All start at 0, so
     * each column's first click sorts with operator 1.
     */
    int tableSort, betSort, statusSort, countSort;
    public PlayerListHeader(float width, float height, final AssetLibrary skin, final PlayerListPanel playerListPanel) {


        // Nine-patch background with 8px borders
        setBackground(new NinePatchDrawable(new NinePatch(TableAssets.getInstance().bgTitleAlt, 8, 8, 8, 8)));

        final Table containerTable1 = new Table();
        Label tableHeader = WidgetFactory.createCenteredLabel(skin, "Bàn");

        containerTable1.add(new Image(TableAssets.getInstance().f5Button)).size(35, 35);
        final Table containerTable11 = new Table();
        containerTable11.add(tableHeader);
        containerTable11.add(new Image(TableAssets.getInstance().sapXepIcon)).size(14, 13).padLeft(3).padTop(5);

        // Only the refresh cell is set touchable here; it gets the fade listener, which also
        // receives this cell as the actor to dim.
        containerTable1.setTouchable(Touchable.enabled);
        containerTable1.addListener(new FadeOutClickListener(this, containerTable1));

        // Sort types passed to sortGoldRows: this column 0, bet 1, status 2, count 3.
        containerTable11.addListener(new TableSortToggleListener(this, playerListPanel));

        Table containerTable2 = new Table();
        Label betHeader = WidgetFactory.createCenteredLabel(skin, "Cược");

        containerTable2.add(betHeader);
        containerTable2.add(new Image(TableAssets.getInstance().sapXepIcon)).size(14, 13).padLeft(3).padTop(5);

        containerTable2.addListener(new BetSortToggleListener(this, playerListPanel));

        Table containerTable3 = new Table();
        Label seatsHeader = WidgetFactory.createCenteredLabel(skin, "Số người");

        containerTable3.add(seatsHeader);
        containerTable3.add(new Image(TableAssets.getInstance().sapXepIcon)).size(14, 13).padLeft(3).padTop(5);

        containerTable3.addListener(new CountSortToggleListener(this, playerListPanel));

        Table containerTable4 = new Table();
        containerTable4.addListener(new StatusSortToggleListener(this, playerListPanel));
        Label statusHeader = WidgetFactory.createCenteredLabel(skin, "Trạng thái");

        containerTable4.add(statusHeader);
        containerTable4.add(new Image(TableAssets.getInstance().sapXepIcon)).size(14, 13).padLeft(3).padTop(5);

        // Cell order sets the column order PlayerRow mirrors: table, bet, count, status, then the
        // refresh icon without a fixed width.
        add(containerTable11).center().width(getTableWidth()).expandX().fillX();
        add(containerTable2).center().width(getBetWidth()).expandX().fillX();
        add(containerTable3).center().width(getCountWidth()).expandX().fillX();
        add(containerTable4).center().width(getStatusWidth()).expandX().fillX();
        add(containerTable1);
    }

    public float getTableWidth() {
        return 64.5f;
    }

    public float getBetWidth() {
        return 107.5f;
    }

    public float getCountWidth() {
        return 172;
    }

    public float getStatusWidth() {
        return 107.5f;
    }
}
