/*
 * decode returns the same array object it receives, so a caller that changes the result also
 * changes its input.
 */
package game.client.texture.loader;

/**
 * Stand-in for the decoder of the encoded asset files: there is no working decoder here. It hands
 * back the bytes it is given, so the shipped placeholder files are plain images.
 */
class AssetDecoder {

    static byte[] decode(byte[] data, String seed) {
        return data;
    }
}
