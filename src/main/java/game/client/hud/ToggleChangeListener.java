/*
 * Handles a change on one button in a ToggleButtonGroup. The paired holder fills the shared inner
 * table, the target button gets the up drawable, and every button whose text differs gets the down
 * drawable. It then repacks the inner table and stores maxWidth and maxHeight as the group's
 * recorded size.
 */
package game.client.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ToggleChangeListener extends ChangeListener {
    final ToggleButtonGroup owner;
    final ContentHolder action;

    ToggleChangeListener(ToggleButtonGroup owner, ContentHolder action) {

        this.owner = owner;
        this.action = action;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        action.setContent(owner.innerTable);
        // This cast assumes the event's target is the TextButton itself; any other target throws
        // ClassCastException.
        TextButton button = (TextButton) event.getTarget();
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = owner.upDrawable;
        style.font = owner.font;
        style.fontColor = owner.fontColor;
        button.setStyle(style);
        for (TextButton action : owner.buttons) {
            // Buttons are matched by their label text, so any two buttons with the same text both
            // keep the up style.
            if (!action.getText().toString().equals(button.getText().toString())) {
                TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
                style2.up = owner.downDrawable;
                style2.font = owner.font;
                style2.fontColor = owner.fontColor;
                action.setStyle(style2);
            }
        }
        owner.innerTable.pack();
        owner.setWidth(owner.maxWidth);
        owner.setHeight(owner.maxHeight);
    }

}
