/*
 * Click listener that removes the soundIcon actor from its ToggleImageGroup and adds the group's
 * vibrateIcon actor to it.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RestoreListener extends ClickListener {
	final ToggleImageGroup menu;

	RestoreListener(ToggleImageGroup gameMenu) {
		this.menu = gameMenu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.soundIcon.remove();
		menu.addActor(menu.vibrateIcon);
	}
}
