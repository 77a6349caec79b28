package game.client.a.services.lobby;

import java.util.List;

/**
 * Wraps a GameSession list; sorting it with Collections.sort orders it by seat.
 */
public class SessionList {
    private List<GameSession> sessions;

    public List<GameSession> getSessions() {
        return sessions;
    }

    public void setSessions(List<GameSession> sessions) {
        this.sessions = sessions;
    }
}
