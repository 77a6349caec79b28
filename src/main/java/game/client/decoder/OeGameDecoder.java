/*
 * Routes twenty-two OE extension commands to parseTables on the packet parser, passing each
 * command's own id with its payload bytes. Most payloads are byte arrays read under one shared
 * key. Restart is read under "m", and the result and new-master commands carry a single byte that
 * is wrapped into a one-element array. Only the bet-reset branch replaces a missing array with an
 * empty one before parsing. A command that matches no branch returns null, so ServerEventParser
 * can offer it to the next decoder.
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

public class OeGameDecoder implements ExtensionDecoder {

	private final static Logger LOG = LoggerFactory.getLogger("SFS2xMauBinhGameEventDecoder");

	private ServiceLocator locator;

	private PacketParser service;

	/**
	 * PacketParser is resolved once from the locator at construction and shared by every branch of
	 * decode.
	 */
	public OeGameDecoder(ServiceLocator locator) {
		this.locator = locator;
		this.service = locator.get(PacketParser.class);
	}

	@Override
	public List<Message> decode(String cmd, ISFSObject data) {

		List<Message> value;

		// Branches are tested top to bottom and the first equal code wins. Each branch takes its
		// id from the same constant it matched.
		if (ServerCommand.OE_BET.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_BET.getId(), buff);

		} else if (ServerCommand.OE_BET_RESET.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			// When no array is stored under the key, parseTables is handed a zero-length buffer
			// instead of null. The other branches pass along whatever getByteArray returns.
			if(buff == null){
				buff = new byte[]{};
			}
			value = service.parseTables(ServerCommand.OE_BET_RESET.getId(), buff);

		} else if (ServerCommand.OE_BET_START.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_BET_START.getId(), buff);

		} else if (ServerCommand.OE_BET_STOP.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_BET_STOP.getId(), buff);

		} else if (ServerCommand.OE_BIENGIOI_INVITE.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_BIENGIOI_INVITE.getId(), buff);

		} else if (ServerCommand.OE_BIENGIOI_REPLY.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_BIENGIOI_REPLY.getId(), buff);

		} else if (ServerCommand.OE_GAME_END.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_GAME_END.getId(), buff);

		} else if (ServerCommand.OE_GAME_START.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_GAME_START.getId(), buff);

		} else if (ServerCommand.OE_MASTER_ASK.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_MASTER_ASK.getId(), buff);

		} else if (ServerCommand.OE_MASTER_SELL_EVEN.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_MASTER_SELL_EVEN.getId(), buff);

		} else if (ServerCommand.OE_MASTER_SELL_ODD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_MASTER_SELL_ODD.getId(), buff);

		} else if (ServerCommand.OE_MASTER_ALLIN.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_MASTER_ALLIN.getId(), buff);

		} else if (ServerCommand.OE_RESTART.getCode().equals(cmd)) {

			// Restart is read under "m", unlike the other array branches in this decoder.
			byte[] buff = data.getByteArray("m");
			value = service.parseTables(ServerCommand.OE_RESTART.getId(), buff);

		} else if (ServerCommand.OE_RESULT.getCode().equals(cmd)) {

			// The result comes as a single byte. Wrapping it into a one-element array keeps the
			// parseTables call the same as for array payloads: a byte 3, for example, becomes {3}.
			byte x = data.getByte("");
			byte[] buff = new byte[1];
			buff[0] = x;

			value = service.parseTables(ServerCommand.OE_RESULT.getId(), buff);

		} else if (ServerCommand.OE_RETURN.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");

			value = service.parseTables(ServerCommand.OE_RETURN.getId(), buff);

		} else if (ServerCommand.OE_ROOM_STATE_CMD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_ROOM_STATE_CMD.getId(), buff);

		} else if (ServerCommand.OE_UPDATE.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_UPDATE.getId(), buff);

		} else if (ServerCommand.OE_VIEWERS.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_VIEWERS.getId(), buff);

		} else if (ServerCommand.OE_MASTER_REQUEST.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_MASTER_REQUEST.getId(), buff);

		} else if (ServerCommand.OE_MASTER_CANCEL.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseTables(ServerCommand.OE_MASTER_CANCEL.getId(), buff);

		} else if (ServerCommand.OE_NEW_MASTER.getCode().equals(cmd)) {


			// Same one-byte wrapping as the result branch.
			byte x = data.getByte("");
			byte[] buff = new byte[1];
			buff[0] = x;

			value = service.parseTables(ServerCommand.OE_NEW_MASTER.getId(), buff);

		} else if (ServerCommand.OE_NO_MASTER.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");

			value = service.parseTables(ServerCommand.OE_NO_MASTER.getId(), buff);

		} else {

			// Null signals an unhandled command rather than an empty list.
			value = null;
		}

		return value;
	}

}
