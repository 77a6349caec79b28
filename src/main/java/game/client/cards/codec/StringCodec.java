/*
 * Maps each of the 52 cards to one ASCII character: 0 to 9, then a to z, then A to P, in the order
 * spades, clubs, diamonds, hearts and, within each suit, ace to king. A hand therefore becomes a
 * string with one character per card. Two hand-written maps hold the forward and reverse tables,
 * and they must match entry for entry. The class implements raw Codec, so encode and decode pass
 * Object values. The typed toText and fromText do the actual work.
 */
package game.client.cards.codec;

import game.client.cards.Card;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * A Codec that turns collections of Cards into printable ASCII by letting each
 * character represent one card.
 */
public class StringCodec implements Codec {
	/**
	 * The forward table uses an initial capacity of 52, one slot per card.
	 */
	private static final HashMap<Card, Character> cardToChar = new HashMap<Card, Character>(
			52);

	static {
		cardToChar.put(Card.ACE_OF_SPADES, '0');
		cardToChar.put(Card.DEUCE_OF_SPADES, '1');
		cardToChar.put(Card.THREE_OF_SPADES, '2');
		cardToChar.put(Card.FOUR_OF_SPADES, '3');
		cardToChar.put(Card.FIVE_OF_SPADES, '4');
		cardToChar.put(Card.SIX_OF_SPADES, '5');
		cardToChar.put(Card.SEVEN_OF_SPADES, '6');
		cardToChar.put(Card.EIGHT_OF_SPADES, '7');
		cardToChar.put(Card.NINE_OF_SPADES, '8');
		cardToChar.put(Card.TEN_OF_SPADES, '9');
		cardToChar.put(Card.JACK_OF_SPADES, 'a');
		cardToChar.put(Card.QUEEN_OF_SPADES, 'b');
		cardToChar.put(Card.KING_OF_SPADES, 'c');
		cardToChar.put(Card.ACE_OF_CLUBS, 'd');
		cardToChar.put(Card.DEUCE_OF_CLUBS, 'e');
		cardToChar.put(Card.THREE_OF_CLUBS, 'f');
		cardToChar.put(Card.FOUR_OF_CLUBS, 'g');
		cardToChar.put(Card.FIVE_OF_CLUBS, 'h');
		cardToChar.put(Card.SIX_OF_CLUBS, 'i');
		cardToChar.put(Card.SEVEN_OF_CLUBS, 'j');
		cardToChar.put(Card.EIGHT_OF_CLUBS, 'k');
		cardToChar.put(Card.NINE_OF_CLUBS, 'l');
		cardToChar.put(Card.TEN_OF_CLUBS, 'm');
		cardToChar.put(Card.JACK_OF_CLUBS, 'n');
		cardToChar.put(Card.QUEEN_OF_CLUBS, 'o');
		cardToChar.put(Card.KING_OF_CLUBS, 'p');
		cardToChar.put(Card.ACE_OF_DIAMONDS, 'q');
		cardToChar.put(Card.DEUCE_OF_DIAMONDS, 'r');
		cardToChar.put(Card.THREE_OF_DIAMONDS, 's');
		cardToChar.put(Card.FOUR_OF_DIAMONDS, 't');
		cardToChar.put(Card.FIVE_OF_DIAMONDS, 'u');
		cardToChar.put(Card.SIX_OF_DIAMONDS, 'v');
		cardToChar.put(Card.SEVEN_OF_DIAMONDS, 'w');
		cardToChar.put(Card.EIGHT_OF_DIAMONDS, 'x');
		cardToChar.put(Card.NINE_OF_DIAMONDS, 'y');
		cardToChar.put(Card.TEN_OF_DIAMONDS, 'z');
		cardToChar.put(Card.JACK_OF_DIAMONDS, 'A');
		cardToChar.put(Card.QUEEN_OF_DIAMONDS, 'B');
		cardToChar.put(Card.KING_OF_DIAMONDS, 'C');
		cardToChar.put(Card.ACE_OF_HEARTS, 'D');
		cardToChar.put(Card.DEUCE_OF_HEARTS, 'E');
		cardToChar.put(Card.THREE_OF_HEARTS, 'F');
		cardToChar.put(Card.FOUR_OF_HEARTS, 'G');
		cardToChar.put(Card.FIVE_OF_HEARTS, 'H');
		cardToChar.put(Card.SIX_OF_HEARTS, 'I');
		cardToChar.put(Card.SEVEN_OF_HEARTS, 'J');
		cardToChar.put(Card.EIGHT_OF_HEARTS, 'K');
		cardToChar.put(Card.NINE_OF_HEARTS, 'L');
		cardToChar.put(Card.TEN_OF_HEARTS, 'M');
		cardToChar.put(Card.JACK_OF_HEARTS, 'N');
		cardToChar.put(Card.QUEEN_OF_HEARTS, 'O');
		cardToChar.put(Card.KING_OF_HEARTS, 'P');
	}

	/**
	 * The reverse of cardToChar. If a character is added or changed here, cardToChar must change
	 * to match, or round trips break.
	 */
	private static final HashMap<Character, Card> charToCard = new HashMap<Character, Card>();

	static {
		charToCard.put('0', Card.ACE_OF_SPADES);
		charToCard.put('1', Card.DEUCE_OF_SPADES);
		charToCard.put('2', Card.THREE_OF_SPADES);
		charToCard.put('3', Card.FOUR_OF_SPADES);
		charToCard.put('4', Card.FIVE_OF_SPADES);
		charToCard.put('5', Card.SIX_OF_SPADES);
		charToCard.put('6', Card.SEVEN_OF_SPADES);
		charToCard.put('7', Card.EIGHT_OF_SPADES);
		charToCard.put('8', Card.NINE_OF_SPADES);
		charToCard.put('9', Card.TEN_OF_SPADES);
		charToCard.put('a', Card.JACK_OF_SPADES);
		charToCard.put('b', Card.QUEEN_OF_SPADES);
		charToCard.put('c', Card.KING_OF_SPADES);
		charToCard.put('d', Card.ACE_OF_CLUBS);
		charToCard.put('e', Card.DEUCE_OF_CLUBS);
		charToCard.put('f', Card.THREE_OF_CLUBS);
		charToCard.put('g', Card.FOUR_OF_CLUBS);
		charToCard.put('h', Card.FIVE_OF_CLUBS);
		charToCard.put('i', Card.SIX_OF_CLUBS);
		charToCard.put('j', Card.SEVEN_OF_CLUBS);
		charToCard.put('k', Card.EIGHT_OF_CLUBS);
		charToCard.put('l', Card.NINE_OF_CLUBS);
		charToCard.put('m', Card.TEN_OF_CLUBS);
		charToCard.put('n', Card.JACK_OF_CLUBS);
		charToCard.put('o', Card.QUEEN_OF_CLUBS);
		charToCard.put('p', Card.KING_OF_CLUBS);
		charToCard.put('q', Card.ACE_OF_DIAMONDS);
		charToCard.put('r', Card.DEUCE_OF_DIAMONDS);
		charToCard.put('s', Card.THREE_OF_DIAMONDS);
		charToCard.put('t', Card.FOUR_OF_DIAMONDS);
		charToCard.put('u', Card.FIVE_OF_DIAMONDS);
		charToCard.put('v', Card.SIX_OF_DIAMONDS);
		charToCard.put('w', Card.SEVEN_OF_DIAMONDS);
		charToCard.put('x', Card.EIGHT_OF_DIAMONDS);
		charToCard.put('y', Card.NINE_OF_DIAMONDS);
		charToCard.put('z', Card.TEN_OF_DIAMONDS);
		charToCard.put('A', Card.JACK_OF_DIAMONDS);
		charToCard.put('B', Card.QUEEN_OF_DIAMONDS);
		charToCard.put('C', Card.KING_OF_DIAMONDS);
		charToCard.put('D', Card.ACE_OF_HEARTS);
		charToCard.put('E', Card.DEUCE_OF_HEARTS);
		charToCard.put('F', Card.THREE_OF_HEARTS);
		charToCard.put('G', Card.FOUR_OF_HEARTS);
		charToCard.put('H', Card.FIVE_OF_HEARTS);
		charToCard.put('I', Card.SIX_OF_HEARTS);
		charToCard.put('J', Card.SEVEN_OF_HEARTS);
		charToCard.put('K', Card.EIGHT_OF_HEARTS);
		charToCard.put('L', Card.NINE_OF_HEARTS);
		charToCard.put('M', Card.TEN_OF_HEARTS);
		charToCard.put('N', Card.JACK_OF_HEARTS);
		charToCard.put('O', Card.QUEEN_OF_HEARTS);
		charToCard.put('P', Card.KING_OF_HEARTS);
	}

	/**
	 * The raw signature accepts any Collection, and the elements are only checked when they are
	 * looked up in cardToChar.
	 */
	@Override
	public Object encode(Collection cards) {
		return toText(cards);
	}

	@Override
	public List decode(Object blob) {
		// Throws ClassCastException when blob is not a String.
		return fromText((String) blob);
	}

	public String toText(Collection<Card> cards) {
		// Capacity is one character per card. A null collection throws at size().
		StringBuilder sb = new StringBuilder(cards.size());
		for (Card card : cards) {
			// A card that is not in the table gives null, which StringBuilder.append(Object)
			// writes as the four characters n, u, l, l.
			sb.append(cardToChar.get(card));
		}
		return sb.toString();
	}

	public List<Card> fromText(String blob) {
		// A mutable list is returned on success, and an empty string decodes to an empty
		// LinkedList.
		List<Card> cards = new LinkedList<Card>();
		for (int i = 0; i < blob.length(); i++) {
			char c = blob.charAt(i);
			Card card = charToCard.get(c);
			// Any unmapped character, e.g. 'Q' or a space, throws away every card decoded so far.
			// So "0Q" returns an empty immutable list, not [ACE_OF_SPADES].
			if (card == null) {
				cards = Collections.emptyList();
				break;
			} else {
				cards.add(card);
			}
		}
		return cards;
	}
}
