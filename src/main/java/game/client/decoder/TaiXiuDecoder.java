/*
 * Routes seven TaiXiu extension commands to parseGifts on the packet parser. Every branch reads
 * the byte array under the same key and passes it with the matched command's id, so the branches
 * differ only in that id. A command outside this set returns null, letting ServerEventParser try
 * another decoder.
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

public class TaiXiuDecoder implements ExtensionDecoder {

	private final static Logger LOG = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");


	private ServiceLocator locator;


	private PacketParser service;

	/**
	 * The parser is resolved from the locator once. It must already be registered, because decode
	 * only uses the stored reference.
	 */
	public TaiXiuDecoder(ServiceLocator locator) {
		this.locator = locator;
		this.service = locator.get(PacketParser.class);
	}

	@Override
	public List<Message> decode(String cmd, ISFSObject data) {

		List<Message> value;

		// Branches are tested in order against each constant's code, and the id sent to the parser
		// comes from the constant that matched.
		if (ServerCommand.TX_JOIN.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseGifts(ServerCommand.TX_JOIN.getId(), buff);

		} else if (ServerCommand.TX_UPDATE.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseGifts(ServerCommand.TX_UPDATE.getId(), buff);

		} else if (ServerCommand.TX_NEW.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseGifts(ServerCommand.TX_NEW.getId(), buff);

		} else if (ServerCommand.TX_BET.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseGifts(ServerCommand.TX_BET.getId(), buff);

		} else if (ServerCommand.TX_FINISH.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseGifts(ServerCommand.TX_FINISH.getId(), buff);

		} else if (ServerCommand.TX_LOGS.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseGifts(ServerCommand.TX_LOGS.getId(), buff);

		} else if (ServerCommand.TX_SC.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parseGifts(ServerCommand.TX_SC.getId(), buff);

		} else {

			// Null, not an empty list, marks an unknown command. ServerEventParser treats both the
			// same way.
			value = null;

		}

		return value;
	}

}
