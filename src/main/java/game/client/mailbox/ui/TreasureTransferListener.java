/*
 * Shows the TransferPopup from the screen's context on the lobby stage with a fixed title string.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TreasureTransferListener extends ClickListener {
	final LobbyScreen screen;

	TreasureTransferListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.context.get(TransferPopup.class).show(screen.stage, "CHUYỂN KHOẢN");
	}
}
