/*
 * Pairs each Currency with a separate integer value exposed through getValue; GOLD holds 3 here,
 * while Currency.GOLD holds 2.
 */
package game.client.lobby;

/**
 * Game currency types.
 */
public enum CurrencyType {
    COIN(1, Currency.COIN),
    GOLD(3, Currency.GOLD);
    private final int value;
    private final Currency currency;

    private CurrencyType(int value, Currency currency) {
        this.value = value;
        this.currency = currency;
    }

    public int getValue() {
        return value;
    }
}
