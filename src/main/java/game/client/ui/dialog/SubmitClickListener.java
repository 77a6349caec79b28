package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tap on the dimmed background submits, so closing the panel also keeps the typed text.
 */
class SubmitClickListener extends ClickListener {

    final KeyboardInputBox owner;
    SubmitClickListener(KeyboardInputBox owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.submit();
    }
}
