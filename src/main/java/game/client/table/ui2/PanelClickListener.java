package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.chat.PlayerCard;
import game.client.chat.ResultInfoPresenter;

/**
 * Click handler on the local player's card. If the card's badge is showing, the click only hides
 * it. Otherwise it shows the result presenter on the Stage registered in GlobalServices and passes
 * it the player from the PlayerCard given as config.
 */
class PanelClickListener extends ClickListener {
    final HandPanel panel;
    final ResultInfoPresenter host;
    final PlayerCard config;

    PanelClickListener(HandPanel panel, ResultInfoPresenter host, PlayerCard config) {
        this.panel = panel;
        this.host = host;
        this.config = config;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        if (panel.model.isBadgeVisible()) {
            panel.model.setBadgeVisible(false);
        } else {
            host.show(GlobalServices.getServices().get(Stage.class));
            host.onChanged(config.getPlayer());
        }
    }
}
