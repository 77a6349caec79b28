/*
 * Enum of ranks with display text, plus two read-only lookup maps built once when the class loads:
 * one from rank to text and one from text to rank.
 */
package game.client.cards;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The thirteen ranks, ace first and king last; Card.compareRank and the card tables rely on this
 * order.
 */
public enum Rank {
	ACE("A"),
	DEUCE("2"),
	THREE("3"),
	FOUR("4"),
	FIVE("5"),
	SIX("6"),
	SEVEN("7"),
	EIGHT("8"),
	NINE("9"),
	TEN("10"),
	JACK("J"),
	QUEEN("Q"),
	KING("K");

	/**
	 * The text Card.toString prints for each rank.
	 */
	public static final Map<Rank, String> rankNames;

	/**
	 * The reverse of rankNames, read by CardText.parse.
	 */
	public static final Map<String, Rank> BY_TEXT;

	static {
		// The maps are filled here, after every constant exists, because an enum constructor
		// cannot use the class's static fields. BY_TEXT.get("10") gives TEN, and an unknown text
		// gives null.
		Map<Rank, String> names = new EnumMap<Rank, String>(Rank.class);
		Map<String, Rank> byText = new HashMap<String, Rank>();
		for (Rank rank : values()) {
			names.put(rank, rank.text);
			byText.put(rank.text, rank);
		}
		rankNames = Collections.unmodifiableMap(names);
		BY_TEXT = Collections.unmodifiableMap(byText);
	}

	private final String text;

	private Rank(String text) {
		this.text = text;
	}

	/**
	 * Jack, queen and king.
	 */
	public boolean isFaceCard() {
		return this == JACK || this == QUEEN || this == KING;
	}
}
