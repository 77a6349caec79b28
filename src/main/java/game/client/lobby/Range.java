/*
 * Serializable holder of an Integer minimum and maximum, both fixed at construction. Both are
 * boxed, so either may be null.
 */
package game.client.lobby;

import java.io.Serializable;

public class Range implements Serializable {


    private byte[] data;
    private final Integer min;
    private final Integer max;

    public Range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
    }

    public byte[] getData() {
        return data;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "";
    }
}
