/*
 * Controls placeholder text and masking for the login dialog's password field, based on keyboard
 * focus.
 */
package game.client.ui.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class PasswordFocusListener extends FocusListener {
    final LoginDialog owner;
    final TextFieldStyle style;

    PasswordFocusListener(LoginDialog loginDialog, TextFieldStyle passwordFieldStyle) {
        this.owner = loginDialog;
        this.style = passwordFieldStyle;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        if (focused) {
            style.fontColor = Color.WHITE;
            // Masking is switched on before the placeholder is cleared, so whatever is typed next
            // shows as '*'.
            owner.passwordField.setPasswordCharacter('*');
            owner.passwordField.setPasswordMode(true);
            if (owner.passwordField.getText().equalsIgnoreCase("Mật khẩu")) {
                owner.passwordField.setText("");
            }
        } else {
            // An empty field gets the placeholder back with masking off, so the word is readable
            // instead of a row of asterisks.
            if (owner.passwordField.getText().equalsIgnoreCase("")) {
                owner.passwordField.setText("Mật khẩu");
                style.fontColor = Color.GRAY;
                owner.passwordField.setPasswordMode(false);
                // Both blur branches hide the on-screen keyboard. A non-empty password stays
                // masked.
                Gdx.input.setOnscreenKeyboardVisible(false);
            } else {
                style.fontColor = Color.GRAY;
                Gdx.input.setOnscreenKeyboardVisible(false);
            }
        }
    }
}
