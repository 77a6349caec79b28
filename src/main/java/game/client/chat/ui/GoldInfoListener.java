/*
 * Click handler for the back image in the panel header; a click hides the dialog managed by the
 * DepositController in the panel's context.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.DepositController;

class GoldInfoListener extends ClickListener {
    final TopUpPanel panel;

    GoldInfoListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.gameContext.get(DepositController.class).hideDialog();
    }
}
