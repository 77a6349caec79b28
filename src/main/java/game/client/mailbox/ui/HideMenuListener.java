/*
 * Click listener that hides its GameMenu. GameMenu attaches it to the stage-sized backdrop, so a
 * click outside the window closes the menu.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HideMenuListener extends ClickListener {
	final GameMenu menu;

	HideMenuListener(GameMenu gameMenu) {
		this.menu = gameMenu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.hide();
	}
}
