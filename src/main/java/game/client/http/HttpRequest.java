/*
 * Declares no methods; it only marks a type as a request.
 */
package game.client.http;

public interface HttpRequest {

}
