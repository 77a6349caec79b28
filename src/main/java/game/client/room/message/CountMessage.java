/*
 * Message carrying a single integer count, which is zero until setCount is called.
 */
package game.client.room.message;

public class CountMessage extends BaseMessage {
    private int count;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
