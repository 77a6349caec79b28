/*
 * Declares no methods; it only marks a type as a transport.
 */
package game.client.http;

public interface Transport {

}
