/*
 * Click handler that rebuilds the ChatDialog, resizes it to the table screen's stage and plays the
 * popup sound. Both calls fetch the dialog from the context again instead of holding a reference
 * to it.
 */
package game.client.lobby.actions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.chat.ChatDialog;

class LeaveTableClickListener extends ClickListener {

    final PhomTableScreen screen;

    LeaveTableClickListener(PhomTableScreen phomTableScreen) {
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
