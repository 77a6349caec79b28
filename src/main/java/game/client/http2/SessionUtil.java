/*
 * Adds the player's session key to request headers as a JSESSIONID cookie, replacing any value
 * already under the COOKIE key.
 */
package game.client.http2;

import game.client.session.PlayerState;

import java.util.Map;

public class SessionUtil {
    public static void addSessionCookie(Map<String, String> headers, PlayerState state) {
        headers.put("COOKIE", "JSESSIONID=" + state.getKey());
    }
}
