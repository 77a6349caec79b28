/*
 * Wraps the LobbyEntry list, stored and returned by reference and null until set.
 */
package game.client.a.services.lobby;

import java.util.List;

public class LobbyList {

    private List<LobbyEntry> entries;

    public List<LobbyEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<LobbyEntry> entries) {
        this.entries = entries;
    }
}
