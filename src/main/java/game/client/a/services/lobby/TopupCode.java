package game.client.a.services.lobby;

/**
 * A top-up code string with its int amount; the amount defaults to 0 and the code to null until
 * set.
 */
public class TopupCode {
    private String code;
    private int amount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
