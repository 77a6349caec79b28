/*
 * Wraps a ByteCodec. encode Base64-encodes its bytes; decode reads the blob as US-ASCII text,
 * decodes it and hands the resulting bytes back to ByteCodec.
 */
package game.client.cards.codec;

import game.client.cards.Card;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.List;

/**
 * The ByteCodec form written as Base64 text in US-ASCII bytes.
 */
public class Base64CardCodec implements Codec<byte[]> {
	private final ByteCodec byteCodec = new ByteCodec();

	@Override
	public byte[] encode(Collection<Card> cards) {
		return Base64.getEncoder().encode(byteCodec.encode(cards));
	}

	@Override
	public List<Card> decode(byte[] blob) {
		// Invalid Base64 text makes the decoder throw IllegalArgumentException before ByteCodec
		// runs.
		return byteCodec.decode(Base64.getDecoder().decode(new String(blob, StandardCharsets.US_ASCII)));
	}
}
