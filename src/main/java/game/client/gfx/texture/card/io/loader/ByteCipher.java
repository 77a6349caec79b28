/*
 * decode returns the very array it is given, unchanged, and never reads key, so callers get back
 * the same bytes they passed in.
 */
package game.client.gfx.texture.card.io.loader;

/**
 * Stand-in for the cipher of MailTexts' hidden strings: there is no working decoder here. It hands
 * back the bytes it is given, as they are; no hidden string is decoded.
 */
public class ByteCipher {

    public static byte[] decode(byte[] data, long key) {
        return data;
    }
}
