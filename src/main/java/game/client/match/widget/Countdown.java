/*
 * Timer that fixes its deadline when constructed and reports how many whole seconds remain.
 */
package game.client.match.widget;

import java.io.Serializable;

public class Countdown implements Serializable {
    private final int seconds;
    private final long endTime;

    public Countdown(int seconds) {
        this.seconds = seconds;
        this.endTime = System.currentTimeMillis() + seconds * 1000;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getRemainingSeconds() {
        // For example, a 10-second countdown queried 2.5 s in gives 7500 / 1000 = 7, since the
        // division is integer and truncates.
        int remaining = (int) (endTime - System.currentTimeMillis()) / 1000;
        // Out-of-range values (expired or beyond the original duration) count as 0
        return remaining < 0 || remaining > seconds ? 0 : remaining;
    }
}
