/*
 * get returns the UTF-8 bytes of its argument unchanged, so the result is exactly the text's UTF-8
 * encoding. A null argument throws NullPointerException.
 */
package game.client.android.app.security;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the decoder of the app's hidden strings. It decodes nothing: it hands back the bytes
 * of the text it is given, as it is.
 */
public class Decoder {
    public static byte[] get(String encoded) {
        return encoded.getBytes(StandardCharsets.UTF_8);
    }
}
