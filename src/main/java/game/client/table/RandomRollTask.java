/*
 * Runnable that raises the stored player count by a random amount and publishes the new value to
 * the level badge and the player data.
 */
package game.client.table;

import game.client.common.MoneyFormatter;
import game.client.session.PlayerState;

import java.util.Random;

class RandomRollTask
    implements Runnable {

    RandomRollTask(LiengTableScreen owner) {
        this.owner = owner;
    }

    public void run() {
        // Runs only when the badge exists and a PlayerState with a non-null count is registered;
        // otherwise nothing changes.
        if(owner.levelBadge != null && owner.playerData.find(PlayerState.class) != null && owner.playerData.find(PlayerState.class).getCount() != null) {
            // The new value is randomInRange(100, 10000) plus the current count, e.g. a roll of
            // 250 on a count of 1000 gives 1250.
            int i = owner.randomInRange(100, 10000, new Random()) + owner.playerData.find(PlayerState.class).getCount().intValue();
            owner.levelBadge.setValue(owner.context.get(MoneyFormatter.class).format(i));
            owner.room.setCount(Integer.valueOf(i));
            // The owner's room object, now holding the new count, is registered as the
            // PlayerState.
            owner.playerData.register(PlayerState.class, owner.room);
        }
    }

    final LiengTableScreen owner;
}
