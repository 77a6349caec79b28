/*
 * Holds the Mau Binh start and deal durations in seconds, which read as zero until set, plus
 * autoReady and allowSpecial flags that both start false. autoReady has only a getter, so it keeps
 * that default here.
 */
package game.client.config;

public class MauBinhConfig {
    private int startSeconds;
    private int dealSeconds;
    private boolean autoReady = false;
    private boolean allowSpecial = false;

    public int getStartSeconds() {
        return startSeconds;
    }

    public void setStartSeconds(int startSeconds) {
        this.startSeconds = startSeconds;
    }

    public int getDealSeconds() {
        return dealSeconds;
    }

    public void setDealSeconds(int dealSeconds) {
        this.dealSeconds = dealSeconds;
    }

    public boolean isAutoReady() {
        return autoReady;
    }

    public boolean isAllowSpecial() {
        return allowSpecial;
    }

    public void setAllowSpecial(boolean allowSpecial) {
        this.allowSpecial = allowSpecial;
    }
}
