/*
 * Swaps the icons in a ToggleImageGroup. It removes the vibrate icon and adds the sound icon, so
 * the group shows the sound icon afterwards.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissListener extends ClickListener {
	final ToggleImageGroup toggleGroup;

	DismissListener(ToggleImageGroup toggleGroup) {
		this.toggleGroup = toggleGroup;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		toggleGroup.vibrateIcon.remove();
		toggleGroup.addActor(toggleGroup.soundIcon);
	}
}
