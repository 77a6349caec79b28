/*
 * Message carrying a list of MatchResult entries; the field is package-private, so code in the
 * same package can set it directly as well as through the setter.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.a.services.match.MatchResult;

import java.util.List;

/**
 * Set of jar histories.
 */
public class JarHistoriesEvent implements Message {
	List<MatchResult> histories;

	public List<MatchResult> getHistories() {
		return histories;
	}

	public void setHistories(List<MatchResult> histories) {
		this.histories = histories;
	}

	@Override
	public String toString() {
		// The text form is "JarHistoriesEvent:JarHistory=<list>|" and ends with a pipe.
		StringBuilder builder= new StringBuilder("JarHistoriesEvent:");
		
		builder.append("JarHistory").append( "=" ).append(histories);
		builder.append("|");
		
		return builder.toString();
	}
	
}
