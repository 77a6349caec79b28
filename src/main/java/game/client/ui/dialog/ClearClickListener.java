/*
 * Empties the entry field of the owning KeyboardInputBox on every click, so each tap on the field
 * starts a fresh entry.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearClickListener extends ClickListener {

    final KeyboardInputBox owner;
    ClearClickListener(KeyboardInputBox owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.input.setText("");
    }
}
