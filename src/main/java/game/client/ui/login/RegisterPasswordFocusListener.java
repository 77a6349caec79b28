/*
 * Switches the register dialog's password field between a gray hint and masked white input as
 * focus moves. On focus it turns masking on and clears the field if it still holds the hint. On
 * blur, an empty field gets the hint back with masking off, while any other text stays masked. The
 * shared TextFieldStyle's font color is changed in place, so every field using that style changes
 * color too.
 */
package game.client.ui.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class RegisterPasswordFocusListener extends FocusListener {
    final RegisterDialog dialog;
    final TextField.TextFieldStyle style;

    RegisterPasswordFocusListener(RegisterDialog dialog, TextField.TextFieldStyle style) {
        this.dialog = dialog;
        this.style = style;
    }

    /**
     * Turns password masking on only while focused or holding real text, so the hint stays
     * readable.
     */
    @Override
    public void keyboardFocusChanged(FocusEvent focusEvent, Actor actor, boolean focused) {
        if (focused) {
            style.fontColor = Color.WHITE;
            // The mask character is set before enabling password mode, so input is masked from the
            // first keystroke.
            dialog.passwordField.setPasswordCharacter('*');
            dialog.passwordField.setPasswordMode(true);
            // The comparison ignores case, so a typed password that matches the hint in any case
            // is also cleared.
            if (dialog.passwordField.getText().equalsIgnoreCase("Mật khẩu")) {
                dialog.passwordField.setText("");
            }
        } else {
            if (dialog.passwordField.getText().equalsIgnoreCase("")) {
                dialog.passwordField.setText("Mật khẩu");
                style.fontColor = Color.GRAY;
                // Masking is turned off only when the hint goes back in; a typed password stays
                // masked after blur.
                dialog.passwordField.setPasswordMode(false);
                // Both blur branches hide the on-screen keyboard.
                Gdx.input.setOnscreenKeyboardVisible(false);
            } else {
                style.fontColor = Color.GRAY;
                Gdx.input.setOnscreenKeyboardVisible(false);
            }

        }
    }

}
