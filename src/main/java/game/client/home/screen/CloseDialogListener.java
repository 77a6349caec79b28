/*
 * Removes the given bet dialog from its parent when clicked, hiding it without sending any stake
 * request.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseDialogListener extends ClickListener {
    final BetDialog dialog;

    CloseDialogListener(BetDialog dialog) {
        this.dialog = dialog;
    }

    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
    }
}
