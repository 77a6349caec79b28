/*
 * Wires the room's server commands to a single TableEventListener built around the given
 * PacketParser. Each command is registered under both its name and its numeric id, so a lookup by
 * either reaches the same listener.
 */
package game.client.room.message.handler;

import game.client.ServerCommand;
import game.client.registry.MessageRegistry;
import game.client.net.protocol.PacketParser;

public class EventRegistrar {
    public EventRegistrar() {
    }

    public static void registerListeners(MessageRegistry registry, PacketParser packetParser) {
        // One listener instance serves all seven commands. It holds only the parser and no
        // per-command state, so sharing it is enough.
        TableEventListener listener = new TableEventListener(packetParser);
        registry.register(ServerCommand.MB_DEALCARDS.toString(), ServerCommand.MB_DEALCARDS.getId(), listener);
        registry.register(ServerCommand.MB_DONE.toString(), ServerCommand.MB_DONE.getId(), listener);
        registry.register(ServerCommand.MB_END.toString(), ServerCommand.MB_END.getId(), listener);
        registry.register(ServerCommand.MB_RESTART.toString(), ServerCommand.MB_RESTART.getId(), listener);
        registry.register(ServerCommand.MB_RESULT.toString(), ServerCommand.MB_RESULT.getId(), listener);
        registry.register(ServerCommand.MB_ROOMSTATE.toString(), ServerCommand.MB_ROOMSTATE.getId(), listener);
        registry.register(ServerCommand.MB_UNDONE.toString(), ServerCommand.MB_UNDONE.getId(), listener);
    }
}
