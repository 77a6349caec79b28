/*
 * Click handler for the all-red bet. It places an ALL_RED bet through the globally registered
 * OeActions service, for the position the owning board's betObserver reports as selected.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.tablebet.action.OeActions;
import game.client.tablebet.oe.model.OeKind;

class AllRedBetListener extends ClickListener {
    final BetBoard owner;

    AllRedBetListener(BetBoard owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The bet is sent only while the board's betsOpen flag is false; any other click does
        // nothing.
        if (!owner.betsOpen) {
            GlobalServices.getServices().get(OeActions.class).placeBet(owner.betObserver.getSelectedPosition(), OeKind.ALL_RED);
        }
    }
}
