/*
 * Pass button handler: forwards the click to the game controller's pass and leaves the panel's
 * tables as they are.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PassListener extends ClickListener {
	
	final DealPanel panel;
	
	PassListener(DealPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.controller.pass();
	
	}

}
