/*
 * A single shared, stateless event that marks the end of a round.
 */
package game.client.table.event;

public class RoundFinishedEvent extends TableEvent {

    /**
     * The only instance, since the constructor is private.
     */
    public static final RoundFinishedEvent INSTANCE = new RoundFinishedEvent();

    private RoundFinishedEvent() {
    }

    @Override
    public String toString() {
        return "RoundFinishedEvent";
    }
}
