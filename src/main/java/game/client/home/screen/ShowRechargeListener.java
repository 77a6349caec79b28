/*
 * On click, registers a PaymentCallback with the ConnectionListener when one is present, plays the
 * popup sound, pauses the LobbyScreen and shows the screen's playerState popup on its stage.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.http2.ConnectionListener;
import game.client.mailbox.ui.LobbyScreen;

class ShowRechargeListener extends ClickListener {

    final HomeScreen screen;

    ShowRechargeListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        if (screen.context.find(ConnectionListener.class) != null) {
            // A new callback is added on every click; nothing here removes earlier ones.
            screen.context.find(ConnectionListener.class).addListener(new PaymentCallback(this));
        }

        SoundPlayer.getInstance().playPopupScreenSound();
        screen.context.find(LobbyScreen.class).paused = true;
        screen.playerState.show(screen.stage);

    }

}
