/*
 * Adds a random amount to the player's count, shows the sum on the room timer label and stores it.
 */
package game.client.table4;

import game.client.common.MoneyFormatter;
import game.client.session.PlayerState;

import java.util.Random;

class ChipRollTask implements Runnable {

    final TableScreen screen;

    ChipRollTask(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void run() {
        // Runs only when the label exists and the session holds a PlayerState with a non-null
        // count; otherwise it does nothing.
        if (!(this.screen.roomTimer == null || this.screen.session.find(PlayerState.class) == null || this.screen.session.find(PlayerState.class).getCount() == null)) {
            // Adds a random amount to the current count and stores the result back in the session
            int randomValue = this.screen.randomInRange(100, 10000, new Random()) + this.screen.session.find(PlayerState.class).getCount().intValue();
            this.screen.roomTimer.setValue(this.screen.context.get(MoneyFormatter.class).format(randomValue));
            // The sum goes into screen.profile, which is then registered as the PlayerState; for
            // example, a count of 1200 plus a roll of 500 gives 1700.
            this.screen.profile.setCount(Integer.valueOf(randomValue));
            this.screen.session.register(PlayerState.class, this.screen.profile);
        }
    }
}
