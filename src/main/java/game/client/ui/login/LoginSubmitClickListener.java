/*
 * Validates the login form before submitting. The username is checked first, then the password,
 * and each failure shows a toast for 2 seconds instead of calling onLogin.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.ui.dialog.MessageToast;

class LoginSubmitClickListener extends ClickListener {
    final LoginDialog owner;

    LoginSubmitClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A field counts as empty when it is blank or still equals its placeholder ignoring case.
        // A typed username that matches the placeholder text is therefore also rejected.
        if (owner.usernameField.getText().equalsIgnoreCase("") || owner.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
            GlobalServices.getServices().get(MessageToast.class)
                .showFor("Vui lòng nhập tên tài khoản", 2f);
        } else {
            if (owner.passwordField.getText().equalsIgnoreCase("") || owner.passwordField.getText().equalsIgnoreCase("Mật khẩu")) {
                GlobalServices.getServices().get(MessageToast.class)
                    .showFor("Vui lòng nhập mật khẩu", 2f);
            } else {
                owner.callback.onLogin(owner.usernameField.getText(), owner.passwordField.getText());
            }
        }
    }
}
