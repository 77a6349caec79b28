/*
 * Handles placeholder text for a ForgotPasswordDialog's account field, following the same logic as
 * the login dialog's username field.
 */
package game.client.ui.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class LoginFormUsernameFocusListener extends FocusListener {
    final ForgotPasswordDialog owner;
    final TextFieldStyle style;

    LoginFormUsernameFocusListener(ForgotPasswordDialog forgotPasswordDialog, TextFieldStyle style) {
        this.owner = forgotPasswordDialog;
        this.style = style;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        // On focus the text turns white, and the placeholder (matched ignoring case) is cleared so
        // typing starts from an empty field.
        if (focused) {
            style.fontColor = Color.WHITE;
            if (owner.accountField.getText().equalsIgnoreCase("Tên tài khoản")) {
                owner.accountField.setText("");
            }
        } else {
            // On blur the text goes gray in both branches. Only an empty field gets the
            // placeholder restored, so a typed name stays.
            if (owner.accountField.getText().equalsIgnoreCase("")) {
                style.fontColor = Color.GRAY;
                owner.accountField.setText("Tên tài khoản");
            } else {
                style.fontColor = Color.GRAY;
            }
        }
    }
}
