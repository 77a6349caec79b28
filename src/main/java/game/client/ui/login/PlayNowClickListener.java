package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.login.AuthMethod;

/**
 * Sets the login type before connecting, so connectToServer sees PLAYNOW.
 */
class PlayNowClickListener extends ClickListener {
    final LoginScreen owner;

    PlayNowClickListener(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.loginType = AuthMethod.PLAYNOW;
        this.owner.connectToServer();
    }
}
