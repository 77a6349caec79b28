/*
 * Runnable that hides the owning MessageToast, scheduled after the toast's display delay.
 */
package game.client.ui.dialog;

class HideToastTask implements Runnable {

    final MessageToast owner;
    HideToastTask(MessageToast owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hide();
    }
}
