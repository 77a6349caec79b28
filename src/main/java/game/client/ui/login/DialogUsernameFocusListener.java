/*
 * Handles placeholder text for the login dialog's username field on each keyboard focus change,
 * also switching the style's font colour.
 */
package game.client.ui.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class DialogUsernameFocusListener extends FocusListener {
    final LoginDialog owner;
    final TextFieldStyle style;

    DialogUsernameFocusListener(LoginDialog loginDialog, TextFieldStyle usernameFieldStyle) {
        this.owner = loginDialog;
        this.style = usernameFieldStyle;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        // On gaining focus the text turns white, and the placeholder (matched ignoring case) is
        // cleared so typing starts from an empty field.
        if (focused) {
            style.fontColor = Color.WHITE;
            if (owner.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
                owner.usernameField.setText("");
            }
        } else {
            // On losing focus the text turns gray either way. Only an empty field gets the
            // placeholder back, so a typed name stays.
            if (owner.usernameField.getText().equalsIgnoreCase("")) {
                style.fontColor = Color.GRAY;
                owner.usernameField.setText("Tên tài khoản");
            } else {
                style.fontColor = Color.GRAY;
            }
        }
    }
}
