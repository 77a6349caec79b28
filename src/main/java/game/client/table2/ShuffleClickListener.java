/*
 * On click, requests jar histories with the ranking controller's top rank, then shows that ranking
 * controller on the table stage; both objects come from the screen context.
 */
package game.client.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.RankingController;
import game.client.net.sender.request.GameActions;

class ShuffleClickListener extends ClickListener {
	final MauBinhTableScreen screen;

	ShuffleClickListener(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		this.screen.context.get(GameActions.class)
				.requestJarHistories(this.screen.context.get(RankingController.class).getTopRank());
		this.screen.context.get(RankingController.class).show(this.screen.stage);
	}
}
