/*
 * Runnable that plays the popup sound, marks the LobbyScreen in the screen's context as paused,
 * and then shows the DepositController on the screen's stage.
 */
package game.client.home.screen;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class OpenDialogTask implements Runnable {

    final HomeScreen screen;

    OpenDialogTask(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        SoundPlayer.getInstance().playPopupScreenSound();
        // Paused is set before the controller is shown, the same order ShowRechargeListener uses.
        screen.context.find(LobbyScreen.class).paused = true;
        screen.context.find(DepositController.class).show(screen.stage);
    }
}
