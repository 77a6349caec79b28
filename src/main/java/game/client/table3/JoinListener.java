/*
 * Click handler that opens the DepositController from the screen's context on the table stage. It
 * ignores the click position and has no other effect.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.DepositController;

class JoinListener extends ClickListener {
    final TableScreen owner;

    JoinListener(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.context.get(DepositController.class).show(owner.stage);
    }
}
