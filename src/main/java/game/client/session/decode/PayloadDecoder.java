/*
 * Turns a table-state payload into a TableState for the current table and stores it in the
 * TableStateRegistry held by the ServiceRegistry. It returns that state wrapped in a single
 * ResultWrapper. The first payload byte selects how the rest is parsed. A state with no players is
 * stored and returned as null, and so is a null or empty payload. The registry is created if
 * absent and registered back on every call. A TableHandle must already be registered, since both
 * branches read its table.
 */
package game.client.session.decode;

import game.client.net.protocol.PacketParser;
import game.client.registry.Message;
import game.client.registry.CommandHandler;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableHandle;
import game.client.a.services.table.TableState;
import game.client.a.services.table.TableStateRegistry;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PayloadDecoder implements CommandHandler {
    private final ServiceRegistry connection;
    private final PacketParser gameData;

    public PayloadDecoder(ServiceRegistry connection, PacketParser gameData) {
        this.connection = connection;
        this.gameData = gameData;
    }

    @Override
    public List<Message> handle(short commandCode, byte[] payload) {
        if (payload != null && payload.length > 0) {
            TableHandle tableRef = connection.find(TableHandle.class);
            TableState newState = new TableState();
            ByteBuffer buf = ByteBuffer.wrap(payload);
            // the first byte tells which parts of the state follow
            byte type = buf.get();
            // Bytes after the type byte; the default case ignores them and parses the whole
            // payload, type byte included.
            byte[] data = new byte[payload.length - 1];
            buf.get(data);
            switch ((int) type) {
                // Type 1: full parse of the remaining bytes.
                case 1:
                    newState = gameData.parseCommandResult(data);
                    newState.setTable(tableRef.getTable());
                    break;
                // Type 2: parsed state with the waiting list forced empty.
                case 2:
                    newState = gameData.parseCommandResult(data);
                    newState.setTable(tableRef.getTable());
                    newState.setWaiting(Collections.emptyList());
                    break;
                // Type 3: players are forced empty, so the check below always stores and returns
                // null.
                case 3:
                    newState = gameData.parseCommandResult(data);
                    newState.setTable(tableRef.getTable());
                    newState.setPlayers(Collections.emptyList());
                    break;
                // Type 0: nothing is parsed; the players list is empty, so the result below is
                // null.
                case 0:
                    newState.setTable(tableRef.getTable());
                    newState.setWaiting(Collections.emptyList());
                    newState.setPlayers(Collections.emptyList());
                    break;
                default:
                    // Unknown type: parses the whole payload, including the type byte.
                    newState = gameData.parseCommandResult(payload);
                    newState.setTable(tableRef.getTable());
                    break;
            }
            TableStateRegistry tableStore = connection.find(TableStateRegistry.class);
            // Falls back to a new registry, which is registered below so later calls reuse it.
            TableStateRegistry stateCache = tableStore != null ? tableStore : new TableStateRegistry();
            ResultWrapper envelope = new ResultWrapper(newState);
            // Only a state with at least one player is kept; otherwise this table's entry and the
            // envelope are null. Example: type 3 empties players, so both become null.
            if (newState != null && newState.getPlayers() != null && newState.getPlayers().size() > 0) {
                stateCache.putTableState(tableRef.getTable(), newState);
                envelope = new ResultWrapper(newState);
            } else {
                stateCache.putTableState(tableRef.getTable(), (TableState) null);
                envelope = new ResultWrapper((TableState) null);
            }
            this.connection.register(TableStateRegistry.class, stateCache);
            // Arrays.asList gives a fixed-size single-element list, so callers cannot add to it.
            return Arrays.asList(new Message[]{envelope});
        } else {
            // A null or empty payload clears this table's stored state the same way as a state
            // with no players.
            TableStateRegistry store = connection.find(TableStateRegistry.class);
            if (store == null) {
                store = new TableStateRegistry();
            }
            store.putTableState(connection.find(TableHandle.class).getTable(), (TableState) null);
            connection.register(TableStateRegistry.class, store);
            return Arrays.asList(new Message[]{new ResultWrapper((TableState) null)});
        }
    }
}
