/*
 * Click handler on the seat's player card: it always shows the result info presenter, then
 * deactivates a busy panel, or else refreshes the presenter for the seat's player.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmListener extends ClickListener {

	final DealPanel panel;
	
	ConfirmListener(DealPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (panel.isBusy()) {
			panel.hudHelper.show(panel.getStage());
			panel.setActive2(false);
		} else {
			panel.hudHelper.show(panel.getStage());
			panel.hudHelper.onChanged(panel.model.getPlayer());
		}
	}

}
