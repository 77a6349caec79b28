/*
 * Routes seven Mau Binh extension commands to parsePlayers on the packet parser, each with its own
 * command id. Payloads come in three shapes: a UTF string converted to bytes, a single byte
 * wrapped in a one-element array, or a byte array. Most branches read one shared key, and restart
 * alone reads "m". Unrecognised commands give null, so the caller can try another decoder.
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

public class MauBinhGameDecoder implements ExtensionDecoder {

	private final static Logger LOG = LoggerFactory.getLogger("SFS2xMauBinhGameEventDecoder");

	private ServiceLocator locator;
	private PacketParser service;

	public MauBinhGameDecoder(ServiceLocator locator) {
		this.locator = locator;
		this.service = locator.get(PacketParser.class);
	}

	@Override
	public List<Message> decode(String cmd, ISFSObject data) {

		List<Message> value;

		// Deal cards returns straight from this block. When the string is null, the block is
		// skipped and the command falls into the chain below.
		if (ServerCommand.MB_DEALCARDS.getCode().equals(cmd)) {

			String str = data.getUtfString("");
			if (str != null) {
				// getBytes() with no charset uses the platform default encoding, so the bytes for
				// non-ASCII text depend on that setting.
				byte[] buff = str.getBytes();
				return service.parsePlayers(ServerCommand.MB_DEALCARDS.getId(), buff);
			}
		}

		if (ServerCommand.MB_DONE.getCode().equals(cmd)) {

			// The single byte is wrapped into a one-element array, for example 5 becomes {5}, so
			// parsePlayers gets the same byte[] shape as for array payloads.
			byte x = data.getByte("");
			byte[] bytes = new byte[1];
			bytes[0] = x;
			value = service.parsePlayers(ServerCommand.MB_DONE.getId(), bytes);

		} else if (ServerCommand.MB_END.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parsePlayers(ServerCommand.MB_END.getId(), buff);

		} else if (ServerCommand.MB_RESTART.getCode().equals(cmd)) {

			// Restart is the one command here read under "m" instead of the key the other branches
			// use.
			byte[] buff = data.getByteArray("m");
			value = service.parsePlayers(ServerCommand.MB_RESTART.getId(), buff);

		} else if (ServerCommand.MB_RESULT.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parsePlayers(ServerCommand.MB_RESULT.getId(), buff);

		} else if (ServerCommand.MB_ROOMSTATE.getCode().equals(cmd)) {

			byte[] buff = data.getByteArray("");
			value = service.parsePlayers(ServerCommand.MB_ROOMSTATE.getId(), buff);

		} else if (ServerCommand.MB_UNDONE.getCode().equals(cmd)) {

			byte x = data.getByte("");
			byte[] bytes = new byte[1];
			bytes[0] = x;

			value = service.parsePlayers(ServerCommand.MB_UNDONE.getId(), bytes);

		} else {

			// Null, not an empty list, is returned for commands this decoder does not know.
			value = null;
		}

		return value;
	}

}
