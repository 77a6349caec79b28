/*
 * Opens and closes the SmartFox client and wires its events into the message pipeline. connect
 * drops any client already stored in the locator, builds a new one, and registers one shared
 * SfsEventListener for connection, login, room, user, message and extension events. It then starts
 * the connection and stores the client in the locator, and disconnect clears that slot. The parser
 * and message buffer are fetched at construction, so both must be registered before this object is
 * built.
 */
package game.client.decoder;

import game.client.registry.MessageBuffer;
import game.client.service.ServiceLocator;
import game.client.service.ServiceRegistry;
import game.client.config2.ConnectionHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

public class SfsConnector implements ConnectionHandler {

	final static Logger LOG = LoggerFactory.getLogger("SFSServerConnector");

	/**
	 * One listener instance serves every event type. It reaches back into this connector for the
	 * parser and the event sink.
	 */
	private final IEventListener listener = new SfsEventListener(this);

	private final ServiceLocator context;

	final MessageBuffer eventSink;

	final EventParser<BaseEvent> parser;

	public SfsConnector(ServiceLocator ctx) {
		this.context = ctx;
		this.eventSink = ctx.get(MessageBuffer.class);
		this.parser = ctx.get(EventParser.class);
	}

	@Override
	public void connect(String host, int port) {

		// Listeners are removed before the old client disconnects, so its disconnect events do not
		// reach the shared listener.
		SmartFox client = context.get(SmartFox.class);

		if (client != null) {
			client.removeAllEventListeners();
			client.disconnect();
		}
		
		client = new SmartFox();
		client.setUseBlueBox(false);
        client.addEventListener("connection", listener);
        client.addEventListener("login", listener);
        client.addEventListener("loginError", listener);
        client.addEventListener("connection", listener);
        client.addEventListener("connectionLost", listener);
        client.addEventListener("connectionRetry", listener);
        client.addEventListener("connectionResume", listener);
        
		client.addEventListener("userCountChange", listener);
		client.addEventListener("roomJoin", listener);
		client.addEventListener("userEnterRoom", listener);
		client.addEventListener("userExitRoom", listener);
		client.addEventListener("publicMessage", listener);

		client.addEventListener("roomVariablesUpdate", listener);
		client.addEventListener("extensionResponse", listener);

		LOG.info("Connect to server: {} {}", host, port);

        client.connect(host, port);

        ((ServiceRegistry) context).put(SmartFox.class, client);
	}

	@Override
	public void disconnect() {
		// Whether or not a client was stored, the SmartFox slot in the locator is then set to
		// null, so the next connect finds no previous client.
		SmartFox client = context.get(SmartFox.class);
		if (client != null) {
			client.disconnect();
		}
		((ServiceRegistry) context).put(SmartFox.class, null);
	}
}
