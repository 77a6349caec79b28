/*
 * register binds fourteen Ba Cay server commands to the message registry, each under its enum name
 * and numeric id. Each command gets a new BacayHandler over the same PacketParser. Every handler
 * does the same thing, so the incoming bytes for any of these commands end up in one parsing
 * routine.
 */
package game.client.bacay.net.handler;

import game.client.ServerCommand;
import game.client.net.protocol.PacketParser;
import game.client.registry.CommandHandler;
import game.client.registry.Message;
import game.client.registry.MessageRegistry;

import java.util.List;

/**
 * Binds every Ba Cay command to its own handler, all sharing one parser.
 */
public class BacayHandlers {

	public static void register(MessageRegistry registry, PacketParser parser) {
		// Each line builds its own handler, but the handlers keep no state besides the shared
		// parser, so they behave identically. Adding a command means adding one more line of the
		// same shape.
		registry.register(ServerCommand.BACAY_ROOM_STATE_CMD.toString(), ServerCommand.BACAY_ROOM_STATE_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_STARTED_CMD.toString(), ServerCommand.BACAY_STARTED_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_BET_STARTED_CMD.toString(), ServerCommand.BACAY_BET_STARTED_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_BET_CMD.toString(), ServerCommand.BACAY_BET_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_NEW_CHUONG_CMD.toString(), ServerCommand.BACAY_NEW_CHUONG_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_DEALCARD_CMD.toString(), ServerCommand.BACAY_DEALCARD_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_SELECT_CHUONG_CMD.toString(), ServerCommand.BACAY_SELECT_CHUONG_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_REVEAL_ALL_CMD.toString(), ServerCommand.BACAY_REVEAL_ALL_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_FINISHED_CMD.toString(), ServerCommand.BACAY_FINISHED_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_RESTART.toString(), ServerCommand.BACAY_RESTART.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_REVEAL_ONE_CMD.toString(), ServerCommand.BACAY_REVEAL_ONE_CMD.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_BIENGIOI_INVITE.toString(), ServerCommand.BACAY_BIENGIOI_INVITE.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_BIENGIOI_REPLY.toString(), ServerCommand.BACAY_BIENGIOI_REPLY.getId(), new BacayHandler(parser));
		registry.register(ServerCommand.BACAY_CHICKEN.toString(), ServerCommand.BACAY_CHICKEN.getId(), new BacayHandler(parser));
	}

	/**
	 * Reads a Ba Cay payload the way BacayEventDecoder does.
	 */
	static class BacayHandler implements CommandHandler {

		private final PacketParser parser;

		BacayHandler(PacketParser parser) {
			this.parser = parser;
		}

		@Override
		public List<Message> handle(short code, byte[] data) {
			// Passes the command code along with the raw bytes, so one handler class can serve all
			// fourteen commands and any choice by command is left to parseRanks. The list of
			// messages it returns is passed back unchanged.
			return parser.parseRanks(code, data);
		}
	}
}
