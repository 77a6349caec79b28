/*
 * Single callback that receives a ConnectSession object.
 */
package game.client.a.services.connect;

public interface SessionListener {
    public void onSession(ConnectSession session);
}
