/*
 * Routes nine Phom extension commands to parseUsers on the packet parser. Every branch reads the
 * byte array stored under key "m" and pairs it with the matched command's id, which leaves the
 * payload layout entirely to the parser. Any command not listed returns null, which tells
 * ServerEventParser to try its next decoder.
 */
package game.client.decoder;

import java.util.List;

import game.client.ServerCommand;
import game.client.registry.Message;
import game.client.service.ServiceLocator;
import game.client.net.protocol.PacketParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.smartfoxserver.v2.entities.data.ISFSObject;

public class PhomGameDecoder implements ExtensionDecoder {

	private final static Logger LOG = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");


	private ServiceLocator locator;


	private PacketParser service;

	/**
	 * Fetches PacketParser from the locator once. The locator must hold it before this decoder is
	 * built, because decode never looks it up again.
	 */
	public PhomGameDecoder(ServiceLocator locator) {
		this.locator = locator;
		this.service = locator.get(PacketParser.class);
	}

	@Override
	public List<Message> decode(String cmd, ISFSObject data) {

		List<Message> value;

		// The data object is only read after a code matches, so a command meant for another
		// decoder never has its params read here.
		if (ServerCommand.PH_REVEAL_PHOMS.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_REVEAL_PHOMS.getId(), buff);

		} else if (ServerCommand.PH_DEAL_CARDS.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_DEAL_CARDS.getId(), buff);

		} else if (ServerCommand.PH_FINISHED.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_FINISHED.getId(), buff);

		} else if (ServerCommand.PH_PICK_CARD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_PICK_CARD.getId(), buff);

		} else if (ServerCommand.PH_RESTART.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_RESTART.getId(), buff);

		} else if (ServerCommand.PH_ROOM_STATE_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_ROOM_STATE_CMD.getId(), buff);

		} else if (ServerCommand.PH_SEND_CARDS.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_SEND_CARDS.getId(), buff);

		} else if (ServerCommand.PH_TAKE_CARD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_TAKE_CARD.getId(), buff);

		} else if (ServerCommand.PH_THROW_CARD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseUsers(ServerCommand.PH_THROW_CARD.getId(), buff);

		} else {

			// ServerEventParser skips both a null and an empty list, so either one marks the
			// command as unhandled.
			value = null;

		}

		return value;
	}

}
