/*
 * Maps six Lieng extension commands onto the packet parser. Each matched command reads the byte
 * array stored under key "m" and passes it, with that command's own id, to parseHistories. The
 * parser is looked up once in the constructor and reused on every call. Any other command yields
 * null, so ServerEventParser can offer it to its next decoder.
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

public class LiengGameDecoder implements ExtensionDecoder {

	private final static Logger LOG = LoggerFactory.getLogger("SFS2xLiengGameEventDecoder");

	private ServiceLocator locator;

	private PacketParser service;

	/**
	 * The locator must already hold a PacketParser when this runs, because decode never looks the
	 * parser up again.
	 */
	public LiengGameDecoder(ServiceLocator locator) {
		this.locator = locator;
		this.service = locator.get(PacketParser.class);
	}

	@Override
	public List<Message> decode(String cmd, ISFSObject data) {

		List<Message> value;

		// Calling equals on the constant's code keeps a null cmd from being dereferenced here.
		// Each branch also takes its id from the same constant, so the code and the id always come
		// from one entry.
		if (ServerCommand.LIENG_CALL.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseHistories(ServerCommand.LIENG_CALL.getId(), buff);

		} else if (ServerCommand.LIENG_DEAL.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseHistories(ServerCommand.LIENG_DEAL.getId(), buff);

		} else if (ServerCommand.LIENG_FOLD.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseHistories(ServerCommand.LIENG_FOLD.getId(), buff);

		} else if (ServerCommand.LIENG_RAISE.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseHistories(ServerCommand.LIENG_RAISE.getId(), buff);

		} else if (ServerCommand.LIENG_RESTART.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseHistories(ServerCommand.LIENG_RESTART.getId(), buff);

		} else if (ServerCommand.LIENG_ROOMSTATE.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("m");
			value = service.parseHistories(ServerCommand.LIENG_ROOMSTATE.getId(), buff);

		} else {

			// Null marks the command as not handled here, and ServerEventParser moves on to its
			// next decoder.
			value = null;

		}

		return value;
	}

}
