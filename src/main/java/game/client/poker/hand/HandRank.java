/*
 * Lists the nine poker hand ranks with values 1 to 9, a larger value meaning a stronger hand.
 */
package game.client.poker.hand;

/**
 * Poker hand ranks, weakest first; HandComparator orders hands by getValue.
 */
public enum HandRank {
	HIGH_CARD(1),
	ONE_PAIR(2),
	TWO_PAIR(3),
	THREE_OF_A_KIND(4),
	STRAIGHT(5),
	FLUSH(6),
	FULL_HOUSE(7),
	FOUR_OF_A_KIND(8),
	STRAIGHT_FLUSH(9);

	private final int value;

	private HandRank(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
