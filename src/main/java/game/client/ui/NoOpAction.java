/*
 * A Runnable whose run does nothing; it ends a placed chip's move sequence.
 */
package game.client.ui;

class NoOpAction implements Runnable {
    final ChipGroup owner;

    NoOpAction(ChipGroup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
