/*
 * Sends a click on the send button to KeyboardInputBox.submit, which copies non-blank input to the
 * target and closes the panel.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener extends ClickListener {

    final KeyboardInputBox owner;
    ConfirmClickListener(KeyboardInputBox owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.submit();
    }
}
