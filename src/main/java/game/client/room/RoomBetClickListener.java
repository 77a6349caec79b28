/*
 * Click handler on a SamScreen. It asks GameActions for the jar histories of the
 * RankingController's current top rank, then shows the RankingController on the screen's stage.
 */
package game.client.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.net.sender.request.GameActions;
import game.client.mailbox.ui.RankingController;

class RoomBetClickListener extends ClickListener {

    final SamScreen screen;

    RoomBetClickListener(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void clicked(InputEvent event, float f1, float f2) {
        screen.context.get(GameActions.class).requestJarHistories(screen.context.get(RankingController.class).getTopRank());
        screen.context.get(RankingController.class).show(screen.stage);
    }
}
