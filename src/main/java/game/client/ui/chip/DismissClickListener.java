/*
 * Closes the bet popup without placing a bet when its overlay is clicked, then restores the seat
 * view's action table.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissClickListener extends ClickListener {
	final ActionController owner;

	DismissClickListener(ActionController owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.close();
		owner.roundListener.showActionTable();
	}
}
