/*
 * Click handler that rebuilds the ChatDialog, resizes it to the SamScreen's stage and plays the
 * popup sound, fetching the dialog from the context for each call.
 */
package game.client.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.chat.ChatDialog;

class RoomLeaveClickListener extends ClickListener {

    final SamScreen screen;

    RoomLeaveClickListener(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void clicked(InputEvent event, float f1, float f2) {
        screen.context.get(ChatDialog.class).buildUi();
        screen.context.get(ChatDialog.class).resize(screen.stage);
        SoundPlayer.getInstance().playPopupScreenSound();
    }
}
