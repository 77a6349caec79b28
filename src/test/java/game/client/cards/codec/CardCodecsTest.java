/*
 * Round-trips a four-card hand through the shared string codec and the byte codec, and pins down
 * how each one handles bad input.
 */
package game.client.cards.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.client.cards.Card;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The string codec the senders and decoders share, and the byte codec, both ways.
 */
public class CardCodecsTest {

	private static final List<Card> HAND = Arrays.asList(Card.ACE_OF_SPADES, Card.KING_OF_HEARTS,
			Card.TEN_OF_DIAMONDS, Card.ACE_OF_CLUBS);

	@Test
	public void stringCodecWritesOneCharacterPerCardAndReadsItBack() {
		Codec<String> codec = CardCodecs.getStringCodec();

		assertEquals("0Pzd", codec.encode(HAND));
		assertEquals(HAND, codec.decode("0Pzd"));
	}

	@Test
	public void stringCodecDropsTheWholeTextOnAnUnknownCharacter() {
		// One unknown character empties the whole result rather than keeping the cards read before
		// it.
		assertTrue(CardCodecs.getStringCodec().decode("0P#").isEmpty());
	}

	@Test
	public void byteCodecNumbersCardsFromOneAndReadsThemBack() {
		ByteCodec codec = new ByteCodec();

		byte[] bytes = codec.encode(HAND);

		// Each card becomes one byte between 1 and 52, in hand order.
		assertArrayEquals(new byte[] {1, 52, 36, 14}, bytes);
		assertEquals(HAND, codec.decode(bytes));
	}

	@Test(expected = IllegalArgumentException.class)
	public void byteCodecRejectsAByteOutsideOneToFiftyTwo() {
		new ByteCodec().decode(new byte[] {1, 53});
	}

	@Test
	public void byteCodecReadsMoreThanFiftyTwoBytesAsNoCards() {
		// 53 zero bytes, more than a deck holds, give an empty list instead of the
		// IllegalArgumentException an out-of-range byte raises.
		assertTrue(new ByteCodec().decode(new byte[53]).isEmpty());
	}
}
