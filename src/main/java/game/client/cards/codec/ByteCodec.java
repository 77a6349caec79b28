/*
 * Encodes cards as one byte each and decodes them back. Spades ace to king take 1 to 13, then
 * clubs 14 to 26, diamonds 27 to 39 and hearts 40 to 52. Encoding looks each card up in a map, and
 * decoding indexes an array with the byte minus one. The map and the array are kept by hand in the
 * same order. If one of them changes without the other, decoding no longer returns the cards that
 * were encoded. The encode method delegates to toBytes.
 */
package game.client.cards.codec;

import game.client.cards.Card;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ByteCodec implements Codec<byte[]> {
	/**
	 * This one zero-length instance is returned for every null or empty input.
	 */
	private static final byte[] EMPTY_BYTES = new byte[] {};

	/**
	 * A card that is not in this map, or a null card, makes get return null, and unboxing that
	 * null for bb.put throws NullPointerException.
	 */
	private static final Map<Card, Byte> cardToByte = new HashMap<Card, Byte>();

	static {
		cardToByte.put(Card.ACE_OF_SPADES, (byte) 1);
		cardToByte.put(Card.DEUCE_OF_SPADES, (byte) 2);
		cardToByte.put(Card.THREE_OF_SPADES, (byte) 3);
		cardToByte.put(Card.FOUR_OF_SPADES, (byte) 4);
		cardToByte.put(Card.FIVE_OF_SPADES, (byte) 5);
		cardToByte.put(Card.SIX_OF_SPADES, (byte) 6);
		cardToByte.put(Card.SEVEN_OF_SPADES, (byte) 7);
		cardToByte.put(Card.EIGHT_OF_SPADES, (byte) 8);
		cardToByte.put(Card.NINE_OF_SPADES, (byte) 9);
		cardToByte.put(Card.TEN_OF_SPADES, (byte) 10);
		cardToByte.put(Card.JACK_OF_SPADES, (byte) 11);
		cardToByte.put(Card.QUEEN_OF_SPADES, (byte) 12);
		cardToByte.put(Card.KING_OF_SPADES, (byte) 13);
		cardToByte.put(Card.ACE_OF_CLUBS, (byte) 14);
		cardToByte.put(Card.DEUCE_OF_CLUBS, (byte) 15);
		cardToByte.put(Card.THREE_OF_CLUBS, (byte) 16);
		cardToByte.put(Card.FOUR_OF_CLUBS, (byte) 17);
		cardToByte.put(Card.FIVE_OF_CLUBS, (byte) 18);
		cardToByte.put(Card.SIX_OF_CLUBS, (byte) 19);
		cardToByte.put(Card.SEVEN_OF_CLUBS, (byte) 20);
		cardToByte.put(Card.EIGHT_OF_CLUBS, (byte) 21);
		cardToByte.put(Card.NINE_OF_CLUBS, (byte) 22);
		cardToByte.put(Card.TEN_OF_CLUBS, (byte) 23);
		cardToByte.put(Card.JACK_OF_CLUBS, (byte) 24);
		cardToByte.put(Card.QUEEN_OF_CLUBS, (byte) 25);
		cardToByte.put(Card.KING_OF_CLUBS, (byte) 26);
		cardToByte.put(Card.ACE_OF_DIAMONDS, (byte) 27);
		cardToByte.put(Card.DEUCE_OF_DIAMONDS, (byte) 28);
		cardToByte.put(Card.THREE_OF_DIAMONDS, (byte) 29);
		cardToByte.put(Card.FOUR_OF_DIAMONDS, (byte) 30);
		cardToByte.put(Card.FIVE_OF_DIAMONDS, (byte) 31);
		cardToByte.put(Card.SIX_OF_DIAMONDS, (byte) 32);
		cardToByte.put(Card.SEVEN_OF_DIAMONDS, (byte) 33);
		cardToByte.put(Card.EIGHT_OF_DIAMONDS, (byte) 34);
		cardToByte.put(Card.NINE_OF_DIAMONDS, (byte) 35);
		cardToByte.put(Card.TEN_OF_DIAMONDS, (byte) 36);
		cardToByte.put(Card.JACK_OF_DIAMONDS, (byte) 37);
		cardToByte.put(Card.QUEEN_OF_DIAMONDS, (byte) 38);
		cardToByte.put(Card.KING_OF_DIAMONDS, (byte) 39);
		cardToByte.put(Card.ACE_OF_HEARTS, (byte) 40);
		cardToByte.put(Card.DEUCE_OF_HEARTS, (byte) 41);
		cardToByte.put(Card.THREE_OF_HEARTS, (byte) 42);
		cardToByte.put(Card.FOUR_OF_HEARTS, (byte) 43);
		cardToByte.put(Card.FIVE_OF_HEARTS, (byte) 44);
		cardToByte.put(Card.SIX_OF_HEARTS, (byte) 45);
		cardToByte.put(Card.SEVEN_OF_HEARTS, (byte) 46);
		cardToByte.put(Card.EIGHT_OF_HEARTS, (byte) 47);
		cardToByte.put(Card.NINE_OF_HEARTS, (byte) 48);
		cardToByte.put(Card.TEN_OF_HEARTS, (byte) 49);
		cardToByte.put(Card.JACK_OF_HEARTS, (byte) 50);
		cardToByte.put(Card.QUEEN_OF_HEARTS, (byte) 51);
		cardToByte.put(Card.KING_OF_HEARTS, (byte) 52);
	}

	/**
	 * Index i holds the card whose byte is i + 1, e.g. byte 14 reads index 13, which is
	 * ACE_OF_CLUBS.
	 */
	private static final Card[] CARDS_BY_VALUE = new Card[] {
		Card.ACE_OF_SPADES,
		Card.DEUCE_OF_SPADES,
		Card.THREE_OF_SPADES,
		Card.FOUR_OF_SPADES,
		Card.FIVE_OF_SPADES,
		Card.SIX_OF_SPADES,
		Card.SEVEN_OF_SPADES,
		Card.EIGHT_OF_SPADES,
		Card.NINE_OF_SPADES,
		Card.TEN_OF_SPADES,
		Card.JACK_OF_SPADES,
		Card.QUEEN_OF_SPADES,
		Card.KING_OF_SPADES,
		Card.ACE_OF_CLUBS,
		Card.DEUCE_OF_CLUBS,
		Card.THREE_OF_CLUBS,
		Card.FOUR_OF_CLUBS,
		Card.FIVE_OF_CLUBS,
		Card.SIX_OF_CLUBS,
		Card.SEVEN_OF_CLUBS,
		Card.EIGHT_OF_CLUBS,
		Card.NINE_OF_CLUBS,
		Card.TEN_OF_CLUBS,
		Card.JACK_OF_CLUBS,
		Card.QUEEN_OF_CLUBS,
		Card.KING_OF_CLUBS,
		Card.ACE_OF_DIAMONDS,
		Card.DEUCE_OF_DIAMONDS,
		Card.THREE_OF_DIAMONDS,
		Card.FOUR_OF_DIAMONDS,
		Card.FIVE_OF_DIAMONDS,
		Card.SIX_OF_DIAMONDS,
		Card.SEVEN_OF_DIAMONDS,
		Card.EIGHT_OF_DIAMONDS,
		Card.NINE_OF_DIAMONDS,
		Card.TEN_OF_DIAMONDS,
		Card.JACK_OF_DIAMONDS,
		Card.QUEEN_OF_DIAMONDS,
		Card.KING_OF_DIAMONDS,
		Card.ACE_OF_HEARTS,
		Card.DEUCE_OF_HEARTS,
		Card.THREE_OF_HEARTS,
		Card.FOUR_OF_HEARTS,
		Card.FIVE_OF_HEARTS,
		Card.SIX_OF_HEARTS,
		Card.SEVEN_OF_HEARTS,
		Card.EIGHT_OF_HEARTS,
		Card.NINE_OF_HEARTS,
		Card.TEN_OF_HEARTS,
		Card.JACK_OF_HEARTS,
		Card.QUEEN_OF_HEARTS,
		Card.KING_OF_HEARTS
	};

	/**
	 * The raw Collection parameter reaches the typed toBytes through an unchecked conversion, so
	 * element types are not checked here.
	 */
	@Override
	public byte[] encode(Collection cards) {
		return toBytes(cards);
	}

	public byte[] toBytes(Collection<Card> cards) {
		if (null != cards && !cards.isEmpty()) {
			// Capacity equals the card count and each card writes exactly one byte, so the backing
			// array returned by array() is filled completely. Duplicate cards are written once per
			// occurrence.
			ByteBuffer bb = ByteBuffer.allocate(cards.size());
			for (Card card : cards) {
				bb.put(cardToByte.get(card));
			}
			return bb.array();
		} else {
			return EMPTY_BYTES;
		}
	}

	@Override
	public List<Card> decode(byte[] bytes) {
		// Only lengths 1 to 52 are decoded, so an empty or longer array returns an empty list
		// instead of throwing. A null array throws at .length.
		if (bytes.length > 0 && bytes.length < 53 && bytes.length != 0) {
			List<Card> cards = new ArrayList<Card>(bytes.length);
			for (int i = 0, len = bytes.length; i < len; i++) {
				// Java bytes are signed, so stored values 128 to 255 arrive here as negatives and
				// fail the range check below.
				int b = bytes[i];
				// byte values are 1-based indexes into CARDS_BY_VALUE
				if (b > 0 && b < 53) {
					cards.add(CARDS_BY_VALUE[b - 1]);
				} else {
					// One bad byte throws and discards any cards already decoded.
					throw new IllegalArgumentException("bytes contains invalid byte");
				}
			}
			// Both branches return read-only lists, so callers must copy the result before
			// changing it.
			return Collections.unmodifiableList(cards);
		} else {
			return Collections.emptyList();
		}
	}
}
