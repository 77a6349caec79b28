package game.client.a.services.lobby;

/**
 * One top-up card denomination with a count, both defaulting to 0. For amount 50 and quantity 3,
 * toString gives TopupCardValue:{50:3}.
 */
public class TopupCardValue {
    private int amount;
    private int quantity;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "TopupCardValue:{" + amount + ":" + quantity + "}";
    }
}
