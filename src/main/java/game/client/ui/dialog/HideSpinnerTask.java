/*
 * Runnable that removes the owning LoadingSpinner; LoadingSpinner.show schedules it as the delayed
 * step.
 */
package game.client.ui.dialog;

class HideSpinnerTask implements Runnable {

    final LoadingSpinner owner;
    HideSpinnerTask(LoadingSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hide();
    }
}
