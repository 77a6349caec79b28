/*
 * Single-method contract that delivers its ConnectSession through a ResultCallback instead of a
 * return value.
 */
package game.client.a.services.connect;

public interface ConnectHandler {
    public void handle(ResultCallback<ConnectSession> callback);
}
