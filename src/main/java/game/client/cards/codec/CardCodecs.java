/*
 * Creates one shared instance of each codec. Only the string codec has an accessor in this class.
 */
package game.client.cards.codec;

public class CardCodecs {
	private static final Codec<byte[]> byteCodecOne = new TextCardCodec();
	private static final Codec<byte[]> byteCodecTwo = new CardBitmaskCodec();
	private static final Codec<byte[]> byteCodecThree = new ByteCodec();
	private static final Codec<byte[]> byteCodecFour = new Base64CardCodec();
	private static final Codec<String> stringCodec = new StringCodec();
	public static Codec<String> getStringCodec() {
		return stringCodec;
	}
}
