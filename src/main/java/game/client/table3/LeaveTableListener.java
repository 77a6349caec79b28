/*
 * On click, rebuilds the ChatDialog's UI and sizes the dialog to the table stage, in that order.
 * It then plays the popup sound. The dialog is looked up from the screen's context for each of the
 * two calls.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.chat.ChatDialog;

class LeaveTableListener extends ClickListener {
    final TableScreen owner;

    LeaveTableListener(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.context.get(ChatDialog.class).buildUi();

        owner.context.get(ChatDialog.class).resize(owner.stage);
        SoundPlayer.getInstance().playPopupScreenSound();
    }
}
