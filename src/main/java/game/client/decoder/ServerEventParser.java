/*
 * Turns SmartFox client events into application messages. Extension responses are offered to each
 * configured ExtensionDecoder in list order, and the first one returning a non-empty list supplies
 * the result. Every other event type goes through convert, which maps login, connection and
 * connection-state events to a single message each. Any exception while parsing is printed and
 * logged, and the caller then gets null.
 */
package game.client.decoder;

import java.util.Arrays;
import java.util.List;

import game.client.registry.Message;
import game.client.app.server.events.CommonServerEvent;
import game.client.status.CodeEvent;
import game.client.status.FlagEvent;
import game.client.status.LogoutReason;
import game.client.status.StatusHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.core.BaseEvent;
import com.smartfoxserver.v2.entities.data.ISFSObject;

public class ServerEventParser implements EventParser<BaseEvent> {

	private final static Logger LOG = LoggerFactory.getLogger(ServerEventParser.class);

	/**
	 * Order matters: decoders earlier in this list get first claim on a command.
	 */
	private final List<ExtensionDecoder> decoders;

	public ServerEventParser(List<ExtensionDecoder> decoders) {
		this.decoders = decoders;
	}

	@Override
	public List<Message> parse(BaseEvent msg) {

		try {

			if (msg.getType() == "extensionResponse") {

				// The command name selects the branch inside each decoder, while params is the
				// object those decoders read their bytes from.
				String command = (String) msg.getArguments().get("cmd");
				ISFSObject data = (ISFSObject) msg.getArguments().get("params");
				// the first decoder that yields events wins
				for (ExtensionDecoder decoder : decoders) {
					List<Message> events = decoder.decode(command, data);
					if (events != null && events.size() > 0) {
						return events;
					}
				}

				// No decoder recognised the command. SfsEventListener logs a null result as a
				// missed event.
				return null;

			} else {
				// The converted message is wrapped in a one-element list. When convert returns
				// null, the list holds one null element and still has size 1.
				Message convert = convert(msg);
				return Arrays.asList(convert);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// The stack trace goes to standard error and the message to the logger. The method
			// then falls through to return null.
			LOG.error("Error parse Data from Server :" + ex.getMessage());
		}

		return null;
	}

	private Message convert(BaseEvent sfs) {

		Message value;

		if (sfs.getType() == "loginError") {


			// The error code is unboxed from a Short, so the argument must be present and of that
			// type.
			short code = (Short) sfs.getArguments().get("errorCode");

			LOG.warn("LOGIN_ERROR: {}", code);
			value = new CodeEvent(code);

		} else if (sfs.getType() == "login") {

			value = new CommonServerEvent("Login");

		} else if (sfs.getType() == "connection") {

			LOG.warn("LOGIN_SUCCESS: {}");


			// Unboxing the success flag needs it to be present. True and false each become a
			// FlagEvent carrying that value.
			if ((Boolean) sfs.getArguments().get("success")) {
				value = new FlagEvent(true);
			} else {
				value = new FlagEvent(false);
			}

		} else if (sfs.getType() == "connectionLost") {

			String reasonId = (String) sfs.getArguments().get("reason");

			// UNKNOWN stays in place for any reason string other than the four checked below.
			LogoutReason reason = LogoutReason.UNKNOWN;
			if (reasonId == "manual") {
				reason = LogoutReason.MANUAL;
			} else if (reasonId == "idle") {
				reason = LogoutReason.IDLE;
			} else if (reasonId == "kick") {
				reason = LogoutReason.KICK;
			} else if (reasonId == "ban") {
				reason = LogoutReason.BAN;
			}

			LOG.info("CONNECTION_LOST: {}", reason);

			value = new StatusHolder(reason);

		} else if (sfs.getType() == "connectionResume") {

			LOG.info("CONNECTION_RESUME: {}");

			// Resume and retry both produce a status with a null reason, so only connection loss
			// carries a reason.
			value = new StatusHolder(null);

		} else if (sfs.getType() == "connectionRetry") {

			LOG.info("CONNECTION_LOST: {}");

			value = new StatusHolder(null);

		} else {


			// Other event types, such as the room and user events SfsConnector subscribes to,
			// become null here.
			value = null;
		}

		return value;
	}

}
