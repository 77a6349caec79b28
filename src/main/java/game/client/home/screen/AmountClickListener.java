/*
 * Closes the bet dialog and starts a quick game when one of its amount buttons is clicked. The
 * button's position in BetDialogLauncher.BET_AMOUNTS is turned into a stake index before it is
 * sent.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;

class AmountClickListener extends ClickListener {
    final BetDialog dialog;
    final int amountIndex;


    AmountClickListener(BetDialog dialog, int amountIndex) {
        this.dialog = dialog;
        this.amountIndex = amountIndex;
    }

    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
        // Example: amountIndex 3 gives amount 500, which the map turns into stake index 2.
        GlobalServices.getServices().get(GameActions.class).playNowStakes(BetDialogLauncher.BET_INDEX_BY_AMOUNT.get(BetDialogLauncher.BET_AMOUNTS[amountIndex]));
    }
}
