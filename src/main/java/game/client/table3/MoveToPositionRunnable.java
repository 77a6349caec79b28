package game.client.table3;

/**
 * Snaps the centre group to a fixed point and drops its running actions.
 */
class MoveToPositionRunnable implements Runnable {
    final BetBoard owner;
    final float x, y;

    MoveToPositionRunnable(BetBoard owner, float x, float y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        owner.centerGroup.setPosition(x, y);
        // Clearing after positioning keeps a still-running move from pulling the panel away again.
        owner.centerGroup.clearActions();
    }
}
