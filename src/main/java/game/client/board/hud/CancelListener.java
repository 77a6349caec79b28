/*
 * Cancel button handler: tells the game controller to cancel, then empties the left table, which
 * layoutHand fills with the cancel button.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelListener extends ClickListener {

	final DealPanel panel;
	
	CancelListener(DealPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.controller.cancel();	
		panel.clearLeftTable();
	}

}
