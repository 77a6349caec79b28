package game.client.hud;

/**
 * Runnable that calls owner.hide() when run, for deferred or scheduled execution.
 */
class DialogHideTask implements Runnable {
    final PlayerCard owner;

    DialogHideTask(PlayerCard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hide();
    }
}
