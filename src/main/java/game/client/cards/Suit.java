/*
 * Enum of suits, each with a symbol and a CardColor, plus a read-only map from suit to symbol
 * built once when the class loads.
 */
package game.client.cards;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The four suits, each with the symbol Card.toString prints and CardText.parse reads.
 */
public enum Suit {
	CLUBS("♣", CardColor.BLACK),
	DIAMONDS("♦", CardColor.RED),
	HEARTS("♥", CardColor.RED),
	SPADES("♠", CardColor.BLACK);

	public static final Map<Suit, String> suitNames;

	static {
		// An EnumMap iterates in declaration order, so suitNames lists clubs, diamonds, hearts and
		// spades in that order.
		Map<Suit, String> names = new EnumMap<Suit, String>(Suit.class);
		for (Suit suit : values()) {
			names.put(suit, suit.symbol);
		}
		suitNames = Collections.unmodifiableMap(names);
	}

	private final String symbol;
	private final CardColor color;

	private Suit(String symbol, CardColor color) {
		this.symbol = symbol;
		this.color = color;
	}

	public CardColor getColor() {
		return color;
	}
}
