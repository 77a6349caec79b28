/*
 * Packs a hand into a single long, with one bit for each Card.ALL_CARDS index.
 */
package game.client.cards.codec;

import game.client.cards.Card;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Encodes a hand as one 8-byte big-endian mask with bit i set for Card.ALL_CARDS[i]; order and
 * duplicates are not kept, and decode returns the cards in Card.ALL_CARDS order.
 */
public class CardBitmaskCodec implements Codec<byte[]> {

	@Override
	public byte[] encode(Collection<Card> cards) {
		long mask = 0L;
		for (Card card : cards) {
			// A card at index 3 sets bit 3, giving mask 8 and the bytes 00 00 00 00 00 00 00 08.
			// The shift count is taken modulo 64, so this scheme needs ALL_CARDS to hold at most
			// 64 cards.
			mask |= 1L << indexOf(card);
		}
		return ByteBuffer.allocate(8).putLong(mask).array();
	}

	@Override
	public List<Card> decode(byte[] blob) {
		// Reads the first eight bytes; a shorter blob throws BufferUnderflowException, and any
		// extra bytes are ignored.
		long mask = ByteBuffer.wrap(blob).getLong();
		List<Card> cards = new ArrayList<Card>();
		for (int i = 0; i < Card.ALL_CARDS.length; i++) {
			if ((mask & (1L << i)) != 0) {
				cards.add(Card.ALL_CARDS[i]);
			}
		}
		return cards;
	}

	private static int indexOf(Card card) {
		for (int i = 0; i < Card.ALL_CARDS.length; i++) {
			// Compares by identity, so only the instances held in ALL_CARDS are found; any other
			// object throws IllegalArgumentException.
			if (Card.ALL_CARDS[i] == card) {
				return i;
			}
		}
		throw new IllegalArgumentException("unknown card " + card);
	}
}
