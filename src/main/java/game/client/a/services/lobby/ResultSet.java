package game.client.a.services.lobby;

import java.util.List;

/**
 * Pairs a title with a GameSession list, both given to the constructor and stored as passed.
 */
public class ResultSet {

    private String title;
    List<GameSession> results;

    public ResultSet(String title, List<GameSession> results) {
        this.title = title;
        this.results = results;
    }
}
