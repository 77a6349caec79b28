/*
 * Sends a click on the panel's cancel button to submit, so any non-blank text is still copied back
 * to the target.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {

    final KeyboardInputBox owner;
    CloseClickListener(KeyboardInputBox owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.submit();
    }
}
