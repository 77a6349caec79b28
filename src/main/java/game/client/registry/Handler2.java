package game.client.registry;

import java.util.List;

/**
 * Handler kept in the registry: turns one command's payload into client messages.
 */
public interface Handler2 {

    List<Message> handle(short code, byte[] data);
}
