/*
 * Routes six TLMN extension commands to parseBets on the packet parser. Each branch reads the byte
 * array stored under key "m" and hands it over with the matched command's id. Unmatched commands
 * return null, so ServerEventParser moves on to its next decoder.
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

public class TlmnGameDecoder implements ExtensionDecoder {

	private final static Logger LOG = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");


	private ServiceLocator locator;


	private PacketParser service;

	/**
	 * PacketParser is fetched once here and reused. The locator must provide it before
	 * construction.
	 */
	public TlmnGameDecoder(ServiceLocator locator) {
		this.locator = locator;
		this.service = locator.get(PacketParser.class);
	}

	@Override
	public List<Message> decode(String cmd, ISFSObject data) {

		List<Message> value;

		// The params object is read only after a command code matches, and the id passed to
		// parseBets comes from that same constant.
		if (ServerCommand.TL_ROOM_STATE_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseBets(ServerCommand.TL_ROOM_STATE_CMD.getId(), buff);

		} else if (ServerCommand.TL_DEAL_CARDS_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseBets(ServerCommand.TL_DEAL_CARDS_CMD.getId(), buff);

		} else if (ServerCommand.TL_FINISHED_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseBets(ServerCommand.TL_FINISHED_CMD.getId(), buff);

		} else if (ServerCommand.TL_GAVE_UP_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseBets(ServerCommand.TL_GAVE_UP_CMD.getId(), buff);

		} else if (ServerCommand.TL_RESTART.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseBets(ServerCommand.TL_RESTART.getId(), buff);

		} else if (ServerCommand.TL_THROWN_CARDS_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseBets(ServerCommand.TL_THROWN_CARDS_CMD.getId(), buff);

		} else {

			// Null tells the caller that this decoder does not handle the command.
			value = null;

		}

		return value;
	}

}
