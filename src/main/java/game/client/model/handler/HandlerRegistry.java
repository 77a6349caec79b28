/*
 * Connects six Lieng server commands to the message registry. Each command is registered under
 * both its name and its numeric id, and each gets its own RoomEventHandler. All of those handlers
 * share the one PacketParser passed in, so every one of these payloads ends up in that parser's
 * parseHistories.
 */
package game.client.model.handler;

import game.client.ServerCommand;
import game.client.net.protocol.PacketParser;
import game.client.registry.MessageRegistry;

public class HandlerRegistry {
    public static void registerHandlers(MessageRegistry registry,
                                        PacketParser model) {

        registry.register(ServerCommand.LIENG_CALL.toString(), ServerCommand.LIENG_CALL.getId(),
                new RoomEventHandler(model));
        registry.register(ServerCommand.LIENG_DEAL.toString(), ServerCommand.LIENG_DEAL.getId(),
                new RoomEventHandler(model));
        registry.register(ServerCommand.LIENG_FOLD.toString(), ServerCommand.LIENG_FOLD.getId(),
                new RoomEventHandler(model));
        registry.register(ServerCommand.LIENG_RAISE.toString(), ServerCommand.LIENG_RAISE.getId(),
                new RoomEventHandler(model));
        registry.register(ServerCommand.LIENG_RESTART.toString(), ServerCommand.LIENG_RESTART.getId(),
                new RoomEventHandler(model));
        registry.register(ServerCommand.LIENG_ROOMSTATE.toString(), ServerCommand.LIENG_ROOMSTATE.getId(),
                new RoomEventHandler(model));
    }


}
