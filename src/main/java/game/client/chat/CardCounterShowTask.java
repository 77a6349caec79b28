/*
 * Runnable that adds a counter's count badge to its card group after the show delay.
 */
package game.client.chat;

class CardCounterShowTask implements Runnable {
    final CardCounter owner;

    CardCounterShowTask(CardCounter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cardGroup.addActor(owner.countBadge);
    }
}
