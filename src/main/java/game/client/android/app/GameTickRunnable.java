/*
 * A runnable that calls the game's tick method once each time it runs.
 */
package game.client.android.app;

class GameTickRunnable implements Runnable {
    final XXXGame outer;

    GameTickRunnable(XXXGame arg1) {
        this.outer = arg1;
    }

    @Override  // java.lang.Runnable
    public void run() {
        this.outer.tick();
    }
}
