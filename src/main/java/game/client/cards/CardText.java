/*
 * Converts text to cards and back: parse splits a string into pieces, reads each piece's last
 * character as a suit symbol and the rest as rank text, and looks the card up with Card.find,
 * while format joins each card's toString with single spaces.
 */
package game.client.cards;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Methods to convert {@link java.lang.String}s to {@link game.client.cards.Card}s. 
 */
public class CardText {
	public static List<Card> parse(String text) {
		if (null != text) {
			// A single comma anywhere switches the separator to comma plus space, so "A♠,K♥" with
			// no space stays one piece.
			String separator = text.indexOf(',') != -1 ? ", " : " ";
			List<Card> cards = new LinkedList<Card>();

			String[] pieces = text.trim().split(separator);

			for (String piece : pieces) {
				// Repeated separators leave empty pieces, e.g. "A♠  K♥" split on one space gives
				// "A♠", "", "K♥".
				if (piece.isEmpty()) {
					continue;
				}
				String suit = suitText(piece);
				Suit rank = parseSuit(suit);

				String rank1 = rankText(piece);
				Rank rank2 = parseRank(rank1);

				Card card = Card.find(rank2, rank);

				cards.add(card);
			}

			return cards;
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Returns a String representation of the given Cards, separated by spaces.
	 * 
	 * @param cards
	 *            The Cards to display.
	 * @return the display
	 */
	public static String format(Collection<Card> cards) {
		if (null != cards && !cards.isEmpty()) {
			StringBuilder sb = new StringBuilder(cards.size() * 6);
			for (Card card : cards) {
				sb.append(card).append(" ");
			}
			// Drops the trailing space left by the last append.
			sb.delete(sb.length() - 1, sb.length());
			return sb.toString();
		} else {
			return "";
		}
	}

	private static Rank parseRank(String text) {
		return Rank.BY_TEXT.get(text);
	}

	private static String rankText(String text) {
		// Everything before the last character is the rank text, so "10♦" gives "10".
		return text.substring(0, text.length() - 1);
	}

	private static Suit parseSuit(String text) {
		if ("♠".equals(text)) {
			return Suit.SPADES;
		} else if ("♣".equals(text)) {
			return Suit.CLUBS;
		} else if ("♦".equals(text)) {
			return Suit.DIAMONDS;
		} else if ("♥".equals(text)) {
			return Suit.HEARTS;
		} else {
			// One unknown symbol aborts the whole parse, with no partial list returned.
			throw new RuntimeException("Wrong Suit: " + text);
		}
	}

	private static String suitText(String text) {
		return text.substring(text.length() - 1, text.length());
	}
}
