/*
 * Holds one cashout information text, read and written through its accessor pair.
 */
package game.client.cashout;

/**
 *
 * Cashout information
 *
 */
public class CashOutInfo {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
