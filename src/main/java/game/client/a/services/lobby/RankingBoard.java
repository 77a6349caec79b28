/*
 * Pairs a list of integer values with a list of PlayerEntry rows; the lists are set independently
 * and nothing keeps their lengths or orders in step.
 */
package game.client.a.services.lobby;

import java.util.List;

public class RankingBoard {

    private List<Integer> values;
    private List<PlayerEntry> entries;

    public List<Integer> getValues() {
        return values;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public List<PlayerEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<PlayerEntry> entries) {
        this.entries = entries;
    }


}
