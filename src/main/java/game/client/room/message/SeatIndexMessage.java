/*
 * Read-only message carrying one integer seat index.
 */
package game.client.room.message;

public class SeatIndexMessage extends BaseMessage {
    private int index;

    public int getIndex() {
        return this.index;
    }
}
