/*
 * Turns each click on its actor into a call to the panel's showOperatorDialog, keeping no state
 * beyond that panel reference.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
    final TopUpPanel panel;

    CloseClickListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.panel.showOperatorDialog();
    }
}
