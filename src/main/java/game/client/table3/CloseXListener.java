/*
 * On click, calls requestMaster on the global OeActions service. It then hides the board's
 * firstButton, and the button stays hidden until other code makes it visible again.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.tablebet.action.OeActions;

class CloseXListener extends ClickListener {
    final BetBoard owner;

    CloseXListener(BetBoard owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GlobalServices.getServices().get(OeActions.class).requestMaster();
        owner.firstButton.setVisible(false);
    }
}
