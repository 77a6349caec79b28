package game.client.config;

/**
 * Timings for the Oe game. The Xoc Dia table reads minBet as the wait before the next round,
 * maxBet as the start time, commissionPercent as the stop-bet time, maxPlayers as the bet time and
 * enabled as auto-continue. The boxed fields stay null until set, so any caller that unboxes them
 * must check for null.
 */
public class OeConfig {
    private Integer minBet;
    private Integer maxBet;
    private Integer commissionPercent;
    private Integer maxPlayers;
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getMinBet() {
        return minBet;
    }

    public void setMinBet(Integer minBet) {
        this.minBet = minBet;
    }

    public Integer getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(Integer maxBet) {
        this.maxBet = maxBet;
    }

    public Integer getCommissionPercent() {
        return commissionPercent;
    }

    public void setCommissionPercent(Integer commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public Integer getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(Integer maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    @Override
    public String toString(){
        // Always empty, so GameConfig.toString prints "oeConfig=" with nothing after it.
        return "";
    }
}
