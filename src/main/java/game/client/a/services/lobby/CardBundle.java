/*
 * A TopupCardValue list with a separate total that is stored as given, not computed from the list.
 */
package game.client.a.services.lobby;

import java.util.List;

public class CardBundle {
    private List<TopupCardValue> values;
    private Integer total;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<TopupCardValue> getValues() {
        return values;
    }

    public void setValues(List<TopupCardValue> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Prints only the list, for example TopupCardValue:[TopupCardValue:{10:2}] for one card of
        // amount 10 and quantity 2; the total is not shown.
        return "TopupCardValue:" + values;
    }
}
