/*
 * On click, fetches the DepositController from the screen's context and shows it on the screen's
 * stage; the event and click position are ignored.
 */
package game.client.table2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.DepositController;

class ChangeTableClickListener extends ClickListener {
	final MauBinhTableScreen screen;

	ChangeTableClickListener(MauBinhTableScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
		this.screen.context.get(DepositController.class).show(this.screen.stage);
	}
}
