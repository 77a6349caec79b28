/*
 * On click, asks the game actions service for jar histories using the ranking controller's top
 * rank, then shows that ranking controller on the table's stage; both objects come from the
 * screen's context.
 */
package game.client.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.net.sender.request.GameActions;
import game.client.mailbox.ui.RankingController;

class ConfirmClickListener
    extends ClickListener {

    ConfirmClickListener(LiengTableScreen liengtablescreen) {
        super();
        owner = liengtablescreen;
    }

    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.context.get(GameActions.class).requestJarHistories(owner.context.get(RankingController.class).getTopRank());
        owner.context.get(RankingController.class).show(owner.stage);
    }

    final LiengTableScreen owner;
}
