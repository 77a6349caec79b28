/*
 * Keeps a placeholder hint in a text field: gaining focus turns the text white and clears the
 * hint, and losing focus with an empty field puts the hint back in gray.
 */
package game.client.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

import game.client.MailTexts;

class ContentHintFocusListener extends FocusListener {
    final TopUpPanel panel;
    final TextField.TextFieldStyle style;
    final TextField field;

    ContentHintFocusListener(TopUpPanel panel, TextField.TextFieldStyle style, TextField field) {
        this.panel = panel;
        this.style = style;
        this.field = field;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        if (focused) {
            // Sets the color on the style object itself, so every field built with this style
            // changes color too.
            this.style.fontColor = Color.WHITE;
            if (this.field.getText().equalsIgnoreCase(MailTexts.contentHint())) {
                this.field.setText("");
                return;
            }
            return;
        }
        if (this.field.getText().equalsIgnoreCase("")) {
            this.style.fontColor = Color.GRAY;
            this.field.setText(MailTexts.contentHint());
            return;
        }
        // Text the user typed stays in place but is drawn gray once focus leaves.
        this.style.fontColor = Color.GRAY;
    }
}
