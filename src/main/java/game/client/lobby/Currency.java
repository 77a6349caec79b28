/*
 * Currency kinds, each holding a short letter code and an integer value.
 */
package game.client.lobby;

public enum Currency {
    COIN("C", 1), GOLD("G", 2);

    private String code;
    private int value;

    Currency(String code, int value) {
        this.code = code;
        this.value = value;
    }
}
