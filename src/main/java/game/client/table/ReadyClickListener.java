/*
 * On click, marks the lobby screen as paused and opens the deposit controller on the table stage.
 * ResumeTask does the same two steps in the opposite order and also plays a sound.
 */
package game.client.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.DepositController;
import game.client.mailbox.ui.LobbyScreen;

class ReadyClickListener
    extends ClickListener {

    ReadyClickListener(LiengTableScreen liengtablescreen) {
        super();
        owner = liengtablescreen;
    }

    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.context.get(LobbyScreen.class).paused = true;
        owner.context.get(DepositController.class).show(owner.stage);
    }

    final LiengTableScreen owner;
}
