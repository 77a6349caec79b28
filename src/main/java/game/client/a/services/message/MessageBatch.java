package game.client.a.services.message;

import java.util.List;

/**
 * Wraps the GameMessage list that GameState keeps in its messages slot.
 */
public class MessageBatch {

    private List<GameMessage> messages;

    public List<GameMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<GameMessage> messages) {
        this.messages = messages;
    }

}
