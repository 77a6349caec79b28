/*
 * Ready button handler: tells the game controller the player is ready, then empties the right
 * table, where openTurn placed the ready button.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReadyListener extends ClickListener {

	final DealPanel panel;
	
	ReadyListener(DealPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.controller.ready();
		panel.rightTable.clear();
	}

}
