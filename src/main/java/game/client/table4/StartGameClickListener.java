/*
 * Click handler that plays the chat sound and then calls resize on the chat dialog from the
 * screen's context, passing the screen's stage.
 */
package game.client.table4;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.chat.ChatDialog;

class StartGameClickListener extends ClickListener {

    final TableScreen screen;

    StartGameClickListener(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.getInstance().playChatSound();
        this.screen.context.get(ChatDialog.class).resize(this.screen.stage);
    }
}
