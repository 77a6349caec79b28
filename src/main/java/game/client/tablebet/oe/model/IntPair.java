/*
 * Holder of two nullable Integers; first has no setter or constructor, so getFirst returns null
 * here.
 */
package game.client.tablebet.oe.model;

public class IntPair {
    private Integer first, second;

    public Integer getFirst() {
        return first;
    }

    public Integer getSecond() {
        return second;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    @Override
    public String toString() {
        return "";
    }
}
