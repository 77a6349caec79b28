/*
 * Message holding a collection of TimedEvent entries, null until setEntries is called; the no-arg
 * constructor sets nothing.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.session.TimedEvent;

import java.util.Collection;

public class LeaderboardEvent implements Message {
	private static final long serialVersionUID = 1L;

	private Collection<TimedEvent> entries;
	
	public LeaderboardEvent() {
	}

	public Collection<TimedEvent> getEntries() {
		return entries;
	}

	public void setEntries(Collection<TimedEvent> entries) {
		this.entries = entries;
	}

	
}
