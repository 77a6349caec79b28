/*
 * Click listener that closes the MessageDialog it was built with by removing it from its parent on
 * any click.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseMessageListener extends ClickListener {
    final MessageDialog dialog;

    CloseMessageListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
    }
}
