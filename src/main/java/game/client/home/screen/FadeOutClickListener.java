/*
 * Handles a click on the header's refresh cell. It requests a room refresh through GameActions,
 * shows the LoadingSpinner with argument 3, and dims and locks the cell until FadeInRunnable
 * restores it two seconds later.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.ui.dialog.LoadingSpinner;
import game.client.net.sender.request.GameActions;

class FadeOutClickListener extends ClickListener {
    final PlayerListHeader header;
    final Table target;

    FadeOutClickListener(PlayerListHeader header, Table target) {
        this.header = header;
        this.target = target;
    }

    public void clicked(InputEvent event, float x, float y) {
        GlobalServices.getServices().get(GameActions.class).refreshRooms();
        GlobalServices.getServices().get(LoadingSpinner.class).show(3);
        // Disabling touch first blocks repeated refresh requests until FadeInRunnable re-enables
        // it; Actions.alpha without a duration applies 0.3 at once.
        target.setTouchable(Touchable.disabled);
        target.addAction(Actions.alpha(0.3F));
        target.addAction(Actions.delay(2.0F, Actions.run(new FadeInRunnable(this))));
    }
}
