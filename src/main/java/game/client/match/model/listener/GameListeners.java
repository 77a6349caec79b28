/*
 * Wires the game's server commands to the packet parser. One shared GameListener is registered
 * under nine ServerCommand entries, each keyed by its name and its numeric id. Packets for any of
 * these commands therefore reach PacketParser.parseRooms.
 */
package game.client.match.model.listener;

import game.client.ServerCommand;
import game.client.net.protocol.PacketParser;
import game.client.registry.MessageRegistry;

public class GameListeners {
	public static void registerListeners(MessageRegistry registry, PacketParser session) {
		// A single listener can serve all nine codes because handle passes the code through, and
		// the parser decides which messages to build from it.
		GameListener gameListener = new GameListener(session);
		registry.register(ServerCommand.SAM_ANNOUNCE_CMD.toString(), ServerCommand.SAM_ANNOUNCE_CMD.getId(), gameListener);
		registry.register(ServerCommand.SAM_CANCEL.toString(), ServerCommand.SAM_CANCEL.getId(), gameListener);
		registry.register(ServerCommand.SAM_DEAL_CARDS.toString(), ServerCommand.SAM_DEAL_CARDS.getId(), gameListener);
		registry.register(ServerCommand.SAM_FINISHED_CMD.toString(), ServerCommand.SAM_FINISHED_CMD.getId(), gameListener);
		registry.register(ServerCommand.SAM_GIVEUP_CMD.toString(), ServerCommand.SAM_GIVEUP_CMD.getId(), gameListener);
		registry.register(ServerCommand.SAM_NEXT_CMD.toString(), ServerCommand.SAM_NEXT_CMD.getId(), gameListener);
		registry.register(ServerCommand.SAM_RESTART.toString(), ServerCommand.SAM_RESTART.getId(), gameListener);
		registry.register(ServerCommand.SAM_ROOM_STATE_CMD.toString(), ServerCommand.SAM_ROOM_STATE_CMD.getId(), gameListener);
		registry.register(ServerCommand.SAM_THROWCARD_CMD.toString(), ServerCommand.SAM_THROWCARD_CMD.getId(), gameListener);
	}
}
