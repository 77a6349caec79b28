/*
 * Click handler that closes the owning SicBoPanel, just as CloseListener does, through a separate
 * listener instance.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissListener extends ClickListener {
	final SicBoPanel panel;

	DismissListener(SicBoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.panel.close();
	}
}
