/*
 * encode joins Card.toCode for each card; decode cuts the text into two-character pieces and maps
 * each one back by searching Card.ALL_CARDS.
 */
package game.client.cards.codec;

import game.client.cards.Card;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Encodes each card as its two-letter code from Card.toCode, suit first, in US-ASCII bytes; for
 * example the ten of hearts becomes "ht".
 */
public class TextCardCodec implements Codec<byte[]> {

	@Override
	public byte[] encode(Collection<Card> cards) {
		// A capacity of two characters per card matches the two-letter codes, so the builder never
		// has to grow.
		StringBuilder sb = new StringBuilder(cards.size() * 2);
		for (Card card : cards) {
			sb.append(card.toCode());
		}
		return sb.toString().getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 * An odd length or an unknown code throws IllegalArgumentException.
	 */
	@Override
	public List<Card> decode(byte[] blob) {
		String text = new String(blob, StandardCharsets.US_ASCII);
		// This check comes first so that substring(i, i + 2) never runs past the end. An empty
		// blob passes it and yields an empty list.
		if (text.length() % 2 != 0) {
			throw new IllegalArgumentException("odd length");
		}
		List<Card> cards = new ArrayList<Card>(text.length() / 2);
		// Steps by two: a six-character text gives pieces at offsets 0, 2 and 4, each found by a
		// linear scan of ALL_CARDS.
		for (int i = 0; i < text.length(); i += 2) {
			cards.add(find(text.substring(i, i + 2)));
		}
		return cards;
	}

	private static Card find(String code) {
		for (Card card : Card.ALL_CARDS) {
			if (card.toCode().equals(code)) {
				return card;
			}
		}
		throw new IllegalArgumentException("unknown card code " + code);
	}
}
