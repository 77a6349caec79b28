/*
 * Runnable that marks the context's LobbyScreen as paused, then shows the DepositController on the
 * SamScreen's stage and plays the popup sound.
 */
package game.client.room;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class RoomJoinTableTask implements Runnable {

    final SamScreen screen;

    RoomJoinTableTask(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void run() {
        screen.context.get(LobbyScreen.class).paused = true;
        screen.context.get(DepositController.class).show(screen.stage);
        SoundPlayer.getInstance().playPopupScreenSound();
    }
}
