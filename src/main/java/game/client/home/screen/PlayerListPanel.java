/*
 * Shows the room list as a fixed header over a scroll pane of gold rows. updatePlayers takes the
 * TableState for the handle's game from the registry, sorts its waiting and player lists, copies
 * them, and builds one PlayerRow per entry into the coin and gold tables. The header's sort
 * listeners later call sortGoldRows, which re-sorts the kept gold copy and rebuilds only the gold
 * table. Rows are numbered from 0 on every rebuild so their striped backgrounds alternate.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.assets.AssetLibrary;
import game.client.net.sender.request.GameActions;
import game.client.lobby.Currency;
import game.client.a.services.table.TableComparator;
import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableInfo;
import game.client.a.services.table.TableState;
import game.client.a.services.table.TableStateRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerListPanel extends Table {

    public static int[] BET_AMOUNTS = {1, 10, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000};
    private final AssetLibrary skin;
    private final PlayerListHeader header;
    private final Table coinTable, goldTable;
    private final ScrollPane scrollPane;
    private List<TableInfo> coinPlayers, goldPlayers;
    private GameActions client;

    public PlayerListPanel(float width, float height, final AssetLibrary skin, GameActions client) {
        this.skin = skin;
        this.client = client;

        header = new PlayerListHeader(width, height, skin, this);

        add(header).height(44).expandX().fillX().top().padTop(-4);
        row();

        top();
        coinTable = new Table();
        goldTable = new Table();

        scrollPane = new ScrollPane(goldTable);

        add(scrollPane).expandX().fillX();
    }

    public PlayerListHeader getHeader() {
        return header;
    }

    /**
     * Overrides Table.clear to empty only the gold rows, leaving the header and scroll pane in
     * place. The null check covers a call made before the constructor assigns goldTable.
     */
    public void clear() {
        if (goldTable != null)
            goldTable.clear();
    }


    public void sortGoldRows(int type, int operator) {
        TableComparator comparator = new TableComparator(type, operator);

        // goldPlayers stays null until updatePlayers has copied a player list, so sorting before
        // the first update does nothing.
        if (goldPlayers == null)
            return;

        Collections.sort(goldPlayers, comparator);

        // Rows are rebuilt rather than moved, with i restarting at 0 so stripes alternate in the
        // new order. The config is set to GOLD again before each PlayerRow reads it.
        goldTable.clear();

        int i = 0;
        for (TableInfo models : goldPlayers) {
            models.setConfig(Currency.GOLD);
            addGoldRow(new PlayerRow(models, skin, getHeader(), client, i));
            i++;
        }
    }

    public synchronized void updatePlayers(TableHandle request, TableStateRegistry data) {
        goldTable.clear();
        if (goldPlayers != null)
            goldPlayers.clear();

        // With a null handle or registry the gold table is left empty, and the previous gold list,
        // if any, has already been cleared.
        if (request == null || data == null)
            return;

        TableState tableState = data.getTableState(request.getTable());
        if (tableState == null)
            return;

        // Both lists are sorted in place inside the registry's TableState with type 2 and operator
        // 1, then copied. Later sortGoldRows calls therefore reorder only the copy.
        TableComparator controlSort = new TableComparator(2, 1);

        if (tableState.getWaiting() != null) {
            Collections.sort(tableState.getWaiting(), controlSort);

            synchronized (coinTable) {
                coinTable.clear();
                coinPlayers = new ArrayList<>(tableState.getWaiting());

                int i = 0;
                for (TableInfo models : coinPlayers) {
                    models.setConfig(Currency.COIN);
                    addCoinRow(new PlayerRow(models, skin, getHeader(), client, i));
                    i++;
                }
            }
        }

        if (tableState.getPlayers() != null) {
            Collections.sort(tableState.getPlayers(), controlSort);

            synchronized (goldTable) {
                goldTable.clear();
                goldPlayers = new ArrayList<>(tableState.getPlayers());

                int i = 0;
                for (TableInfo models : goldPlayers) {
                    models.setConfig(Currency.GOLD);
                    addGoldRow(new PlayerRow(models, skin, getHeader(), client, i));
                    i++;
                }
            }
        }
    }

    private void addCoinRow(PlayerRow row) {
        addRow(coinTable, row);
    }

    private void addGoldRow(PlayerRow row) {
        addRow(goldTable, row);
    }

    // Rows go into the given target table.
    private void addRow(Table targetTable, PlayerRow row) {
        // Each row sits in its own container at a fixed height of 50, one per line of the target
        // table.
        synchronized (targetTable) {
            Table rowContainer = new Table();
            rowContainer.row();
            rowContainer.add(row).height(50).expandX().fillX();
            targetTable.add(rowContainer).expand().fill().top();
            targetTable.row();
        }
    }

    public void reset() {

    }
}
