/*
 * Routes the Phom server commands to one shared handler built over the given parser. A single
 * PhomEventHandler is created per call and registered for nine ServerCommand entries, each under
 * its enum name and numeric id.
 */
package game.client.phom.event.registry;

import game.client.ServerCommand;
import game.client.registry.MessageRegistry;
import game.client.net.protocol.PacketParser;

public class PhomEventRegistrar {
	
	/**
	 * Each register call passes the command's toString() as its name and getId() as its code.
	 * Adding a Phom command means adding one more line with the same pattern.
	 */
	public static void registerEvents(MessageRegistry eventRegistry, PacketParser gameModel) {
		// Shared by all nine registrations because the handler holds no per-command state, only
		// the parser.
		PhomEventHandler phomEventHandler = new PhomEventHandler(gameModel);
		eventRegistry.register(ServerCommand.PH_REVEAL_PHOMS.toString(),ServerCommand.PH_REVEAL_PHOMS.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_DEAL_CARDS.toString(),ServerCommand.PH_DEAL_CARDS.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_FINISHED.toString(),ServerCommand.PH_FINISHED.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_PICK_CARD.toString(),ServerCommand.PH_PICK_CARD.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_RESTART.toString(),ServerCommand.PH_RESTART.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_ROOM_STATE_CMD.toString(),ServerCommand.PH_ROOM_STATE_CMD.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_SEND_CARDS.toString(),ServerCommand.PH_SEND_CARDS.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_TAKE_CARD.toString(),ServerCommand.PH_TAKE_CARD.getId(), phomEventHandler);
		eventRegistry.register(ServerCommand.PH_THROW_CARD.toString(),ServerCommand.PH_THROW_CARD.getId(), phomEventHandler);
	}
}
