/*
 * Single-method callback that takes a raw byte array as input.
 */
package game.client.network;

public interface ByteConsumer {

    void accept(byte[] input);
}
