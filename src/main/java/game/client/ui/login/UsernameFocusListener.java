/*
 * Treats the username hint as a placeholder: focusing clears it if still shown, and leaving an
 * empty field puts it back.
 */
package game.client.ui.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class UsernameFocusListener extends FocusListener {
    final RegisterDialog dialog;
    final TextField.TextFieldStyle style;

    UsernameFocusListener(RegisterDialog dialog, TextField.TextFieldStyle style) {
        this.dialog = dialog;
        this.style = style;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent focusEvent, Actor actor, boolean focused) {
        if (focused) {
            // The font colour is white while focused and grey otherwise, set on the style shared
            // by all three registration fields.
            style.fontColor = Color.WHITE;
            // Matching ignores case, so a typed value equal to the hint is also cleared on the
            // next focus.
            if (dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
                dialog.usernameField.setText("");
            }
        } else {
            if (dialog.usernameField.getText().equalsIgnoreCase("")) {
                style.fontColor = Color.GRAY;
                dialog.usernameField.setText("Tên tài khoản");
            } else {
                style.fontColor = Color.GRAY;
            }
        }
    }
}
