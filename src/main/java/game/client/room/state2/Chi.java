/*
 * Mutable record of three nullable Integers for one transfer: the payer seat, the receiver seat
 * and the amount. Each starts null and changes only through its setter, so code that unboxes a
 * value must make sure it was set.
 */
package game.client.room.state2;

/**
 * One payment of a Mau Binh chi comparison: the losing seat pays the winning seat an amount in
 * units.
 */
public class Chi {

    private Integer payerSeat;
    private Integer receiverSeat;
    private Integer amount;

    public Integer getPayerSeat() {
        return this.payerSeat;
    }

    public void setPayerSeat(Integer payerSeat) {
        this.payerSeat = payerSeat;
    }

    public Integer getReceiverSeat() {
        return this.receiverSeat;
    }

    public void setReceiverSeat(Integer receiverSeat) {
        this.receiverSeat = receiverSeat;
    }

    public Integer getAmount() {
        return this.amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
