package game.client.tablebet.oe.model;

/**
 * Mutable box around one nullable Integer, null until setValue runs.
 */
public class IntegerHolder {
    private Integer value;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
