/*
 * Holds the Lieng round and betting durations in seconds, both zero until set, and an enabled flag
 * that starts false.
 */
package game.client.config;

public class LiengConfig {
    private int roundSeconds;
    private int bettingSeconds;
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getBettingSeconds() {
        return bettingSeconds;
    }

    public void setBettingSeconds(int bettingSeconds) {
        this.bettingSeconds = bettingSeconds;
    }

    public int getRoundSeconds() {
        return roundSeconds;
    }

    public void setRoundSeconds(int roundSeconds) {
        this.roundSeconds = roundSeconds;
    }

    /**
     * Returns an empty string, so GameConfig.toString shows nothing after liengConfig=.
     */
    @Override
    public String toString() {
        return "";
    }

}
