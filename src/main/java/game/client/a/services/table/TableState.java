package game.client.a.services.table;

import game.client.lobby.GameType;

import java.util.List;

/**
 * Snapshot for one GameType: the table plus two TableInfo lists, players and waiting, each stored
 * by reference and null until set.
 */
public class TableState {
    private GameType table;
    private List<TableInfo> players;
    private List<TableInfo> waiting;

    public void setTable(GameType table) {
        this.table = table;
    }

    public List<TableInfo> getPlayers() {
        return players;
    }

    public void setPlayers(List<TableInfo> players) {
        this.players = players;
    }

    public List<TableInfo> getWaiting() {
        return waiting;
    }

    public void setWaiting(List<TableInfo> waiting) {
        this.waiting = waiting;
    }
}
