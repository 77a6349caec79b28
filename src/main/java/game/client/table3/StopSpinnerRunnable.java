/*
 * Delayed step added by LoadingSpinner.start; it calls stop, which removes the image and clears
 * its actions.
 */
package game.client.table3;

class StopSpinnerRunnable implements Runnable {
    final LoadingSpinner owner;

    StopSpinnerRunnable(LoadingSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stop();
    }
}
