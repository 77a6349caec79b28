/*
 * Confirms the popup's bet: it sends the slider value as a raise, truncated to int, removes the
 * popup, and asks the seat view to show its action table again.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmBetListener extends ClickListener {
	final ActionController owner;

	ConfirmBetListener(ActionController owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.betService.raise((int) owner.slider.getValue());
		owner.close();
		owner.roundListener.showActionTable();
	}
}
