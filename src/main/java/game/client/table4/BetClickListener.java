/*
 * Click handler on the table screen that asks for jar histories at the ranking controller's top
 * rank. It then shows that same ranking controller on the screen's stage. Both lookups go through
 * the screen's context.
 */
package game.client.table4;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.RankingController;
import game.client.net.sender.request.GameActions;

class BetClickListener extends ClickListener {

    final TableScreen screen;

    BetClickListener(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.context.get(GameActions.class).requestJarHistories(this.screen.context.get(RankingController.class).getTopRank());
        this.screen.context.get(RankingController.class).show(this.screen.stage);
    }
}
