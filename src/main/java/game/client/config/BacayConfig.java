/*
 * Holds the Bacay table's turn, bet, wait and reveal durations in seconds, plus an enabled flag
 * that starts false. The int timings read as zero until their setters run.
 */
package game.client.config;

public class BacayConfig {
    private int turnSeconds;
    private int betSeconds;
    private int waitSeconds;
    private int revealSeconds;
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTurnSeconds() {
        return turnSeconds;
    }

    public void setTurnSeconds(int turnSeconds) {
        this.turnSeconds = turnSeconds;
    }

    public int getBetSeconds() {
        return betSeconds;
    }

    public void setBetSeconds(int betSeconds) {
        this.betSeconds = betSeconds;
    }

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public void setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    public int getRevealSeconds() {
        return revealSeconds;
    }

    public void setRevealSeconds(int revealSeconds) {
        this.revealSeconds = revealSeconds;
    }

    /**
     * Returns an empty string, so GameConfig.toString shows the bacay entry with nothing after its
     * equals sign.
     */
    @Override
    public String toString() {
        return "";
    }

}
