/*
 * Part of the game-server stand-in (not a rebuilt server): the timed steps of one link's rounds,
 * run on the stand-in's one timer thread, one at a time with the link's commands.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class Steps {

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "GameServer-timer");
        thread.setDaemon(true);
        return thread;
    });

    private final GameServer.Link link;

    private final List<ScheduledFuture<?>> timers = new ArrayList<>();

    Steps(GameServer.Link link) {
        this.link = link;
    }

    /** Runs the step after the delay. */
    void later(long millis, TableRound.Step step) {
        synchronized (timers) {
            timers.removeIf(ScheduledFuture::isDone);
            timers.add(TIMER.schedule(() -> {
                synchronized (link) {
                    try {
                        step.run();
                    } catch (IOException | RuntimeException e) {
                        GameServer.LOG.info("Timed step failed", e);
                    }
                }
            }, millis, TimeUnit.MILLISECONDS));
        }
    }

    /** The rounds are over: their steps stop. */
    void close() {
        synchronized (timers) {
            for (ScheduledFuture<?> timer : timers) {
                timer.cancel(false);
            }
            timers.clear();
        }
    }
}
