package game.client.a.services.message;

import java.util.List;

/**
 * Text lines for one game id. For id 7 and the list ["hi"], toString gives game:7@message:[hi].
 */
public final class GameMessage {
    private Integer gameId;
    private List<String> messages;

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "game:" + gameId + "@message:" + messages;
    }
}
