/*
 * Enum of ten ranks whose values run 0 to 9 in declaration order, with a lookup that turns a value
 * back into its rank.
 */
package game.client.phom.card;

public enum CardRank {

	NHAT(0),
	NHI(1),
    BA(2),
    BET(3),
    U(4),
    U_KHAN(5),
    U_DEN(6),
    HOA(7),
    MOM(8),
    THUA(9);	
	
	private int value;

	CardRank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() one by one, so fromValue(4) returns U; any number outside 0 to 9, such as 10
     * or -1, returns null and callers must handle that.
     */
    public final static CardRank fromValue(int value) {
        for (CardRank type : values()) {
            if (type.getValue() == value) return type;
        }
        return null;
    }

}
