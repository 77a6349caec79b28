/*
 * Contract for one command: a code and raw bytes go in, and a list of messages comes out.
 */
package game.client.registry;

import java.util.List;

/**
 * Handler kept in the registry: turns one command's payload into client messages.
 */
public interface CommandHandler {

    List<Message> handle(short code, byte[] data);
}
