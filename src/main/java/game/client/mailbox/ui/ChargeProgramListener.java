/*
 * Closes the tab bar and plays the popup sound. When the shared GameState holds a round, it opens
 * the game board and fills it with that round's detail.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.assets.SoundPlayer;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;

class ChargeProgramListener extends ClickListener {
	final LobbyScreen screen;

	ChargeProgramListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.tabBar.hide();
		SoundPlayer.getInstance().playPopupScreenSound();
		// The game state is looked up twice; if the round becomes null between the two calls,
		// getDetail would throw.
		if (GlobalServices.getServices().find(ServiceRegistry.class).find(GameState.class).getRound() != null) {
			// The board is put on the stage before update receives the round detail.
			screen.gameBoard.show(screen.stage);
			screen.gameBoard.update(GlobalServices.getServices().find(ServiceRegistry.class).find(GameState.class).getRound().getDetail());
		} else {
			// Without a round the board stays closed and a one-second toast is shown instead.
			screen.toast.showFor("Chưa có chương trình tặng thưởng.", 1f);
		}
	}
}
