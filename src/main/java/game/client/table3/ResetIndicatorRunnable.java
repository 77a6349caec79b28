/*
 * Puts the centre badge back at rest: hidden, with its actions cleared and its rotation set to
 * zero.
 */
package game.client.table3;

class ResetIndicatorRunnable implements Runnable {
    final BetBoard owner;

    ResetIndicatorRunnable(BetBoard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.centerBadge.setVisible(false);
        owner.centerBadge.clearActions();
        owner.centerBadge.setRotation(0);
    }
}
