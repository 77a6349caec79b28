/*
 * Registers six server commands in the message registry, each under its name and numeric id. Every
 * registration gets its own RoomStateHandler, and all of those handlers share the same
 * PacketParser, so all six commands end up in parseBets with their own command code.
 */
package game.client.net.handlers;

import game.client.ServerCommand;
import game.client.net.protocol.PacketParser;
import game.client.registry.MessageRegistry;

public class HandlerRegistry {

	public static void registerHandlers(MessageRegistry registry,
			PacketParser parser) {

		// Each registration builds a fresh handler, but they share one parser, so the command code
		// passed to handle is the only per-command input parseBets receives.
		registry.register(ServerCommand.TL_ROOM_STATE_CMD.toString(),
                ServerCommand.TL_ROOM_STATE_CMD.getId(), new RoomStateHandler(
						parser));
		
        registry.register(ServerCommand.TL_DEAL_CARDS_CMD.toString(),
                ServerCommand.TL_DEAL_CARDS_CMD.getId(), new RoomStateHandler(
						parser));
        registry.register(ServerCommand.TL_FINISHED_CMD.toString(),
                ServerCommand.TL_FINISHED_CMD.getId(), new RoomStateHandler(
						parser));
        registry.register(ServerCommand.TL_GAVE_UP_CMD.toString(),
                ServerCommand.TL_GAVE_UP_CMD.getId(), new RoomStateHandler(
						parser));
        registry.register(ServerCommand.TL_RESTART.toString(),
        		ServerCommand.TL_RESTART.getId(), new RoomStateHandler(
						parser));
        registry.register(ServerCommand.TL_THROWN_CARDS_CMD.toString(),
        		ServerCommand.TL_THROWN_CARDS_CMD.getId(), new RoomStateHandler(
						parser));
	}

}
