/*
 * A click listener whose clicked method does nothing; it keeps the panel reference but never reads
 * it.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IgnoreClickListener extends ClickListener {
	final SicBoPanel panel;

	IgnoreClickListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		// Không làm gì cả
	}
}
