/*
 * Forwards each SmartFox event through the connector's parser, adds every resulting message to the
 * message buffer, and warns when nothing came out.
 */
package game.client.decoder;

import java.util.List;

import game.client.registry.Message;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

class SfsEventListener implements IEventListener {

	final SfsConnector connector;

	SfsEventListener(SfsConnector connector) {
		this.connector = connector;
	}

	@Override
	public void dispatch(BaseEvent event) {
		// Starts true, so the finally block warns both when parsing yields nothing and when it
		// throws; the exception itself still propagates.
		boolean missed = true;
		try {
			List<Message> list = connector.parser.parse(event);
			if (list != null && list.size() > 0) {
				String cmd = (String) event.getArguments().get("cmd");
				SfsConnector.LOG.info("Received: {}: {}", cmd, list);
				for (Message value : list) {
					connector.eventSink.addMessage(value);
				}
				missed = false;
			}
		} finally {
			if (missed){
				SfsConnector.LOG.warn("Missed SFS2x extension event: {} => {}", connector.parser.getClass(), event.getArguments().get("cmd"));
			}
		}
	}
}
