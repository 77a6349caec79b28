package game.client.hud;

/**
 * Runnable that hides its LoadingOverlay; show schedules it after the delay.
 */
class HideOverlayTask implements Runnable {
    final LoadingOverlay owner;

    HideOverlayTask(LoadingOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hide();
    }
}
