/*
 * Registers a new TransferCallback with the ConnectionListener when one is present. It then plays
 * the popup sound, marks the screen paused and shows the playerState panel.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.http2.ConnectionListener;

class TransferStartListener extends ClickListener {
    final LobbyScreen screen;

    TransferStartListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Without a ConnectionListener no callback is registered, yet the panel still opens.
        if (screen.context.get(ConnectionListener.class) != null) {
            screen.context.get(ConnectionListener.class).addListener(new TransferCallback(this));
        }
        SoundPlayer.getInstance().playPopupScreenSound();
        screen.paused = true;
        screen.playerState.show(screen.stage);
    }
}
