/*
 * Click handler that asks GameActions for the jar histories of the RankingController's current top
 * rank and then shows that controller on the table's stage.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.net.sender.request.GameActions;
import game.client.mailbox.ui.RankingController;

class JoinButtonListener extends ClickListener {
    final BacayTable table;

    JoinButtonListener(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // The top rank is read before the controller is shown.
        this.table.context.get(GameActions.class).requestJarHistories(this.table.context.get(RankingController.class).getTopRank());
        this.table.context.get(RankingController.class).show(this.table.stage);
    }
}
