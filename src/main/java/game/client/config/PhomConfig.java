/*
 * Holds Phom timing and table settings: turn, deal, reveal and wait durations in seconds and a
 * player cap. Each defaults to 10, so a config whose setters were never called still yields
 * nonzero values.
 */
package game.client.config;

public class PhomConfig {
    private int turnSeconds = 10;
    private int dealSeconds = 10;
    private int revealSeconds = 10;
    private int waitSeconds = 10;
    /**
     * Defaults to 10 like the timings; the setter stores any int without a range check.
     */
    private int maxPlayers = 10;

    /**
     * Both flags start false, so stealing and the game itself stay off until a setter turns them
     * on.
     */
    private boolean allowStealing = false;
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAllowStealing() {
        return allowStealing;
    }

    public void setAllowStealing(boolean allowStealing) {
        this.allowStealing = allowStealing;
    }

    public int getTurnSeconds() {
        return turnSeconds;
    }

    public void setTurnSeconds(int turnSeconds) {
        this.turnSeconds = turnSeconds;
    }

    public int getDealSeconds() {
        return dealSeconds;
    }

    public void setDealSeconds(int dealSeconds) {
        this.dealSeconds = dealSeconds;
    }

    public int getRevealSeconds() {
        return revealSeconds;
    }

    public void setRevealSeconds(int revealSeconds) {
        this.revealSeconds = revealSeconds;
    }

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public void setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

}
