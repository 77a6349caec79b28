/*
 * Carries a seconds count as a table event; the value is stored unchanged, with no range check.
 */
package game.client.table.event;

public class TimeLeftEvent extends TableEvent {

    private final int seconds;

    public TimeLeftEvent(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return this.seconds;
    }
}
