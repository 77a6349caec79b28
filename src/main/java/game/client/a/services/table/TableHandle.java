package game.client.a.services.table;

import game.client.a.services.Service;
import game.client.lobby.GameType;

/**
 * Service carrying one GameType that is set by the constructor and never replaced.
 */
public class TableHandle implements Service {
    private final GameType table;

    public TableHandle(GameType table) {
        this.table = table;
    }

    public GameType getTable() {
        return table;
    }
}
