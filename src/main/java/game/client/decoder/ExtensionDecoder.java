/*
 * Decodes one extension command name and its data object into a list of messages.
 */
package game.client.decoder;

import java.util.List;

import game.client.registry.Message;
import com.smartfoxserver.v2.entities.data.ISFSObject;

public interface ExtensionDecoder {

	List<Message> decode(String command, ISFSObject data);

}
