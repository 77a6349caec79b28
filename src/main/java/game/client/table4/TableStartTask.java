/*
 * Opens the deposit view over the table: it plays the popup sound, marks the lobby screen as
 * paused, and shows the DepositController on the table screen's stage.
 */
package game.client.table4;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class TableStartTask implements Runnable {

    final TableScreen screen;

    TableStartTask(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void run() {
        SoundPlayer.getInstance().playPopupScreenSound();
        this.screen.context.get(LobbyScreen.class).paused = true;
        this.screen.context.get(DepositController.class).show(this.screen.stage);
    }
}
