/*
 * Opens a new daily reward screen on the stage holding the owning task panel each time the
 * check-in button is clicked.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.home.screen.DailyRewardScreen;

class CheckInClickListener extends ClickListener {
	final TaskPanel panel;
	CheckInClickListener(TaskPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		new DailyRewardScreen(GlobalServices.getServices()).show(panel.getStage());
	}
}
