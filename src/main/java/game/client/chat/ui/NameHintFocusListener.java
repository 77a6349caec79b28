/*
 * Shows the name hint as a placeholder: gaining focus turns the text white and removes the hint,
 * and losing focus with nothing typed restores the hint in gray.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

import game.client.MailTexts;

class NameHintFocusListener extends FocusListener {
    final TopUpPanel panel;
    final TextField.TextFieldStyle style;
    final TextField field;

    NameHintFocusListener(TopUpPanel panel, TextField.TextFieldStyle style, TextField field) {
        this.panel = panel;
        this.style = style;
        this.field = field;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        if (focused) {
            // Changes the shared style object rather than the field alone, which affects every
            // field that uses this style.
            this.style.fontColor = Color.WHITE;
            if (this.field.getText().equalsIgnoreCase(MailTexts.nameHint())) {
                this.field.setText("");
                return;
            }
            return;
        }
        // Only a fully empty field gets the hint back; a single space is enough to keep it out.
        if (this.field.getText().equalsIgnoreCase("")) {
            this.style.fontColor = Color.GRAY;
            this.field.setText(MailTexts.nameHint());
            return;
        }
        this.style.fontColor = Color.GRAY;
    }
}
