/*
 * On click, builds the chat dialog's UI, then resizes it against the table stage, then plays the
 * chat sound. Both dialog calls go to the same instance from the screen's context.
 */
package game.client.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.chat.ChatDialog;

class LeaveClickListener
    extends ClickListener {

    LeaveClickListener(LiengTableScreen liengtablescreen) {
        super();
        owner = liengtablescreen;
    }

    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.context.get(ChatDialog.class).buildUi();
        owner.context.get(ChatDialog.class).resize(owner.stage);
        SoundPlayer.getInstance().playChatSound();
    }

    final LiengTableScreen owner;
}
