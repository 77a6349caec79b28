/*
 * Routes nine Sam extension commands to parseRooms on the packet parser. Every branch reads the
 * byte array stored under key "m" and passes it with the matched command's id, so the branches
 * differ only in that id. Commands outside this set return null, and ServerEventParser then tries
 * its next decoder.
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

public class SamGameDecoder implements ExtensionDecoder {

	private final static Logger LOG = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");


	private ServiceLocator locator;


	private PacketParser service;

	/**
	 * PacketParser is taken from the locator once here. It must already be registered, because
	 * decode uses the stored reference on every call.
	 */
	public SamGameDecoder(ServiceLocator locator) {
		this.locator = locator;
		this.service = locator.get(PacketParser.class);
	}

	@Override
	public List<Message> decode(String cmd, ISFSObject data) {

		List<Message> value;

		// Each branch compares the incoming command string with one constant's code and uses the
		// id from that same constant. The params object is read only inside a matched branch.
		if (ServerCommand.SAM_ANNOUNCE_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_ANNOUNCE_CMD.getId(), buff);

		} else if (ServerCommand.SAM_CANCEL.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_CANCEL.getId(), buff);

		} else if (ServerCommand.SAM_DEAL_CARDS.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_DEAL_CARDS.getId(), buff);

		} else if (ServerCommand.SAM_FINISHED_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_FINISHED_CMD.getId(), buff);

		} else if (ServerCommand.SAM_GIVEUP_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_GIVEUP_CMD.getId(), buff);

		} else if (ServerCommand.SAM_NEXT_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_NEXT_CMD.getId(), buff);

		} else if (ServerCommand.SAM_RESTART.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_RESTART.getId(), buff);

		} else if (ServerCommand.SAM_ROOM_STATE_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_ROOM_STATE_CMD.getId(), buff);

		} else if (ServerCommand.SAM_THROWCARD_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseRooms(ServerCommand.SAM_THROWCARD_CMD.getId(), buff);

		} else {

			// Null tells ServerEventParser that this decoder does not handle the command.
			value = null;

		}

		return value;
	}

}
