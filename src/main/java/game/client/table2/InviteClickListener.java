/*
 * Handles a click on a player card in one of three ways. A card with a player shows the result
 * detail presenter for that player's session. An empty card while the game is WAITING with a
 * current player calls gameActions.noOp. Any other case shows a toast saying the table is playing.
 */
package game.client.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.chat.PlayerCard;
import game.client.chat.ResultDetailPresenter;
import game.client.room.state2.GameStatus;
import game.client.session.Session;

class InviteClickListener extends ClickListener {
	final MauBinhTableScreen screen;
	final PlayerCard playerCard;

	InviteClickListener(MauBinhTableScreen screen, PlayerCard playerCard) {
		this.screen = screen;
		this.playerCard = playerCard;
	}

	public void clicked(InputEvent event, float x, float y) {
		Session session = this.playerCard.getPlayer();
		if (session != null) {
			ResultDetailPresenter presenter = this.screen.context.get(ResultDetailPresenter.class);
			presenter.show(this.screen.stage);
			presenter.onChanged(session);
		} else if (this.screen.gameState == GameStatus.WAITING && this.screen.currentPlayer != null) {
			this.screen.gameActions.noOp();
		} else {
			this.screen.toastManager.show("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng",
					2.0F);
		}

	}
}
