/*
 * Message carrying one TableState, which is null when the table had no players or the payload was
 * empty.
 */
package game.client.session.decode;

import game.client.registry.Message;
import game.client.a.services.table.TableState;

public class ResultWrapper implements Message {
    private final TableState result;

    public ResultWrapper(TableState result) {
        this.result = result;
    }
}
