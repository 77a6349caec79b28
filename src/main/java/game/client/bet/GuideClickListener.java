/*
 * Click handler that looks up the shared GuideController in the panel's registry and shows the
 * guide dialog on the panel's current stage.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class GuideClickListener extends ClickListener {
	final SicBoPanel panel;

	GuideClickListener(SicBoPanel panel) {
		super();
		this.panel = panel;

	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.registry.find(GuideController.class).show(panel.getStage());
	}
}
