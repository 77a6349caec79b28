/*
 * Immutable BacayEvent with three primitive ints fixed at construction: the inviting player's id,
 * the target seat and the amount. None of them can be null.
 */
package game.client.bacay.event;

/**
 * A side bet ("bien") offered by one seat to another, for an amount.
 */
public class BienGioiInviteMessage extends BacayEvent {

    private final int inviterId;
    private final int seatId;
    private final int amount;

    public BienGioiInviteMessage(int inviterId, int seatId, int amount) {
        this.inviterId = inviterId;
        this.seatId = seatId;
        this.amount = amount;
    }

    public int getInviterId() {
        return inviterId;
    }

    public int getSeatId() {
        return seatId;
    }

    public int getAmount() {
        return amount;
    }
}
