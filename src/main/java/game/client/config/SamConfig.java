/*
 * Holds the Sam turn and deal durations in seconds and a minimum bet, all defaulting to 10, plus
 * doubling and enabled flags that start false.
 */
package game.client.config;

public class SamConfig {
    private int turnSeconds = 10;
    private int dealSeconds = 10;
    /**
     * Unlike the timings, this is a stake amount and not seconds; the setter stores any int
     * unchecked, including zero or negatives.
     */
    private int minBet = 10;
    private boolean allowDoubling = false;
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAllowDoubling() {
        return allowDoubling;
    }

    public void setAllowDoubling(boolean allowDoubling) {
        this.allowDoubling = allowDoubling;
    }

    public int getDealSeconds() {
        return dealSeconds;
    }

    public void setDealSeconds(int dealSeconds) {
        this.dealSeconds = dealSeconds;
    }

    public int getTurnSeconds() {
        return turnSeconds;
    }

    public void setTurnSeconds(int turnSeconds) {
        this.turnSeconds = turnSeconds;
    }

    public int getMinBet() {
        return minBet;
    }

    public void setMinBet(int minBet) {
        this.minBet = minBet;
    }

}
