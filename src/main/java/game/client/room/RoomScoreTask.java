/*
 * Runnable that draws an amount from the screen's randomInt and adds it to the PlayerState count
 * kept in gameSession. It shows the formatted sum in chatWidget and writes the sum back.
 */
package game.client.room;

import java.util.Random;

import game.client.common.MoneyFormatter;
import game.client.session.PlayerState;

class RoomScoreTask implements Runnable {

    final SamScreen screen;

    RoomScoreTask(SamScreen samScreen) {
        super();
        this.screen = samScreen;
    }

    // adds a random amount to the stored count and shows the formatted result
    @Override
    public void run() {
        // The guard makes sure getCount is non-null before it is unboxed into the int sum.
        if (screen.chatWidget == null || screen.gameSession.find(PlayerState.class) == null || screen.gameSession.find(PlayerState.class).getCount() == null)
            return;
        int i = screen.randomInt(100, 10000, new Random());
        i += screen.gameSession.find(PlayerState.class).getCount();
        screen.chatWidget.setValue(screen.context.get(MoneyFormatter.class).format(i));
        screen.localUser.setCount(i);
        // Registering localUser as the PlayerState makes a later run start from this sum. For
        // example, 5000 plus a drawn 250 gives 5250.
        screen.gameSession.register(PlayerState.class, screen.localUser);
    }
}
