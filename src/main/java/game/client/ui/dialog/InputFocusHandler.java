/*
 * Focus listener attached to a TextInputField whose focus-change handler is empty, so focus
 * changes trigger nothing from it.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class InputFocusHandler extends FocusListener {

    final TextInputField owner;
    InputFocusHandler(TextInputField owner) {
        this.owner = owner;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean b) {

    }
}
