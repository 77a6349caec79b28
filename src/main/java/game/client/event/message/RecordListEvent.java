/*
 * Message carrying a list of PlayerRanking records; the setter stores the list reference as given,
 * and the field is null until it is set.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.a.services.lobby.PlayerRanking;

import java.util.List;

public class RecordListEvent implements Message {
	private List<PlayerRanking> records;
	
    public List<PlayerRanking> getRecords() {
        return records;
    }
    
    public void setRecords(List<PlayerRanking> records) {
        this.records = records;
    }
}
