/*
 * Message carrying one integer position, which is zero until setPosition is called.
 */
package game.client.room.message;

public class PositionMessage extends BaseMessage {
    private int position;

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
