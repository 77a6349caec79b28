/*
 * On click, registers a new RateCallback with the GameListener service through bindReady. The
 * callback keeps this listener so it can reach the rate button and the panel afterwards.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.net.listener.GameListener;

class RateClickListener extends ClickListener {
	final TaskPanel panel;
	final Button button;
	RateClickListener(TaskPanel panel, Button button) {
		this.panel = panel;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GlobalServices.getServices().get(GameListener.class).bindReady(new RateCallback(this));
	}
}
