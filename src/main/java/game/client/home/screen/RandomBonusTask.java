/*
 * Runnable that raises the PlayerState count held in the screen's session by a random step, shows
 * the new total on the floating panel formatted by MoneyFormatter, and registers the updated state
 * again.
 */
package game.client.home.screen;

import game.client.common.MoneyFormatter;
import game.client.a.services.ServiceRegistry;
import game.client.session.PlayerState;

class RandomBonusTask implements Runnable {

    final HomeScreen screen;

    RandomBonusTask(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        ServiceRegistry registry = screen.session;
        // Does nothing when the floating panel is missing, no PlayerState is registered, or its
        // count is null.
        if (screen.floatingPanel != null && registry.find(PlayerState.class) != null) {
            if (registry.find(PlayerState.class).getCount() != null) {
                // raise the shown count by a random step and store it back
                int i = screen.randomInRange(100, 2000, screen.random) + registry.find(PlayerState.class).getCount();
                // The randomInRange bounds are 100 and 2000, e.g. a count of 50000 plus a step of
                // 730 gives 50730.
                screen.floatingPanel.setValue(screen.context.find(MoneyFormatter.class).format(i));
                PlayerState state = registry.find(PlayerState.class);
                state.setCount(i);
                // The same mutated state object is registered again under PlayerState.class.
                registry.register(PlayerState.class, state);
            }

        }
    }
}
