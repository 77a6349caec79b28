/*
 * Immutable BacayEvent with three ints and a boolean, all primitive and fixed at construction, so
 * a reply always carries every value. isAccepted tells an accepted offer from a refused one.
 */
package game.client.bacay.event;

/**
 * The answer of the invited seat to a side bet: the seat answering, the seat that invited it, the
 * amount and whether it was accepted.
 */
public class BienGioiReplyMessage extends BacayEvent {

    private final int seatId;
    private final int otherId;
    private final int amount;
    private final boolean accepted;

    public BienGioiReplyMessage(int seatId, int otherId, int amount, boolean accepted) {
        this.seatId = seatId;
        this.otherId = otherId;
        this.amount = amount;
        this.accepted = accepted;
    }

    public int getSeatId() {
        return seatId;
    }

    public int getOtherId() {
        return otherId;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
