/*
 * Runnable that opens the deposit controller on the table stage, marks the lobby screen as paused
 * and plays the popup sound. It repeats ReadyClickListener's click steps and adds that sound.
 */
package game.client.table;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class ResumeTask
    implements Runnable {

    ResumeTask(LiengTableScreen owner) {
        this.owner = owner;
    }

    public void run() {
        owner.context.get(DepositController.class).show(owner.stage);
        owner.context.get(LobbyScreen.class).paused = true;
        SoundPlayer.getInstance().playPopupScreenSound();
    }

    final LiengTableScreen owner;
}
