/*
 * Click handler for the "Đăng ký" label. It passes the click straight to the dialog callback's
 * onRegister.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RegisterClickListener extends ClickListener {
    final LoginDialog owner;

    RegisterClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.callback.onRegister();
    }
}
