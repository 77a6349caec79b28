/*
 * Skip button handler: tells the controller to skip, then empties the right table, where
 * showButtons put the skip button for a guest.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SkipListener extends ClickListener {

	final DealPanel panel;
	
	SkipListener(DealPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.controller.skip();
		panel.rightTable.clear();
	}

}
