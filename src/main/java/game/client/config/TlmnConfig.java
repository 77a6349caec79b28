/*
 * Holds the Tlmn turn and deal durations in seconds and the chat and auto-start flags.
 */
package game.client.config;

public class TlmnConfig {
    /**
     * Has no initializer, so both timings read as 0 until set, unlike PhomConfig and SamConfig,
     * which default to 10.
     */
    private int turnSeconds;
    private int dealSeconds;

    /**
     * Both flags default to false.
     */
    private boolean allowChat = false;
    private boolean autoStart = false;

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isAllowChat() {
        return allowChat;
    }

    public void setAllowChat(boolean allowChat) {
        this.allowChat = allowChat;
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

}
