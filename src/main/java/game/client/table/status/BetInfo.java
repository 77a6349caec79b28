package game.client.table.status;

/**
 * The first value is set as the pot and read by the table screens as the owner id. toString
 * always returns an empty string.
 */
public class BetInfo {

    private Integer bet;
    private Integer balance;
    private Integer pot;

    public Integer getBet() {
        return this.bet;
    }

    public void setBet(Integer bet) {
        this.bet = bet;
    }

    public Integer getBalance() {
        return this.balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setPot(Integer pot) {
        this.pot = pot;
    }

    public Integer getOwnerId() {
        return this.pot;
    }

    @Override
    public String toString() {
        return "";
    }
}
