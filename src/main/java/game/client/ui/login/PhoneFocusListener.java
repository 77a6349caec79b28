/*
 * Makes the phone field's hint text behave as a placeholder: it is cleared on focus if still
 * shown, and restored when focus leaves an empty field.
 */
package game.client.ui.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class PhoneFocusListener extends FocusListener {
    final RegisterDialog dialog;
    final TextField.TextFieldStyle style;

    PhoneFocusListener(RegisterDialog dialog, TextField.TextFieldStyle style) {
        this.dialog = dialog;
        this.style = style;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent focusEvent, Actor actor, boolean focused) {
        if (focused) {
            // In RegisterDialog, style is the theme's shared inputFieldStyle, also used by the
            // username and password fields, so this colour change applies to all three.
            style.fontColor = Color.WHITE;
            if (dialog.phoneField.getText().equalsIgnoreCase("Số điện thoại")) {
                dialog.phoneField.setText("");
            }
        } else {
            // Whether the field is empty or not, losing focus turns the font grey; only an empty
            // field gets the hint text back.
            if (dialog.phoneField.getText().equalsIgnoreCase("")) {
                style.fontColor = Color.GRAY;
                dialog.phoneField.setText("Số điện thoại");
            } else {
                style.fontColor = Color.GRAY;
            }
        }
    }
}
