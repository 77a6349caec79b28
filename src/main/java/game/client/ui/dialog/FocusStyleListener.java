/*
 * Swaps the entry field's placeholder text and font colour as keyboard focus changes. Gaining
 * focus turns the font white and clears the placeholder. Losing focus turns it grey and puts the
 * placeholder back when the field is empty.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class FocusStyleListener extends FocusListener {

    final KeyboardInputBox owner;
    /**
     * This is the style object passed in, so changing its fontColor affects every field drawn with
     * that same style instance.
     */
    final TextField.TextFieldStyle style;

    FocusStyleListener(KeyboardInputBox owner, TextField.TextFieldStyle style) {
        this.owner = owner;
        this.style = style;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        if (focused) {
            style.fontColor = Color.WHITE;
            if (owner.input.getText().equalsIgnoreCase("Nội dung tin nhắn")) {
                owner.input.setText("");
            }
        } else {
            if (owner.input.getText().equalsIgnoreCase("")) {
                style.fontColor = Color.GRAY;
                owner.input.setText("Nội dung tin nhắn");
            } else {
                style.fontColor = Color.GRAY;
            }
        }
    }
}
