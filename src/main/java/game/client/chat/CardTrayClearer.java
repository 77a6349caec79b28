/*
 * Runnable that detaches a snapshot of a tray's placed cards, then empties the tray's row lists so
 * the next added row starts fresh.
 */
package game.client.chat;

import game.client.actors.ModelActor;

import java.util.Iterator;
import java.util.List;

class CardTrayClearer implements Runnable {
    final CardTray owner;
    final List cardsToRemove;

    CardTrayClearer(CardTray owner, List cardsToRemove) {
        this.owner = owner;
        this.cardsToRemove = cardsToRemove;
    }

    @Override
    public void run() {
        for (Iterator i = cardsToRemove.iterator(); i.hasNext(); ) {
            ModelActor m = (ModelActor) i.next();
            // A large delta lets pending moves and rotations finish before removal.
            m.act(999);
            // This empties the list the tray handed over.
            i.remove();
            m.remove();
        }

        owner.cardRows.clear();
        owner.currentCards.clear();
    }
}
