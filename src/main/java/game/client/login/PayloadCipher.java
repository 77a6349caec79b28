/*
 * Turns encoded login payload bytes into the bytes actually sent to the server.
 */
package game.client.login;

public interface PayloadCipher {

    byte[] encrypt(byte[] payload);
}
