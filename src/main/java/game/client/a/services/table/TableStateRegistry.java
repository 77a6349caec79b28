package game.client.a.services.table;

import game.client.a.services.Service;
import game.client.lobby.GameType;

import java.util.HashMap;
import java.util.Map;

/**
 * Service mapping each GameType to its latest TableState. Putting a state under an equal key
 * replaces the previous one, and a key never put returns null.
 */
public class TableStateRegistry implements Service {
    private final Map<GameType, TableState> tableStates = new HashMap<>();

    public TableState getTableState(GameType gameType) {
        return tableStates.get(gameType);
    }

    public void putTableState(GameType gameType, TableState tableState) {
        tableStates.put(gameType, tableState);
    }
}
