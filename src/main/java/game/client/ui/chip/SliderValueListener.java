/*
 * Shows the slider value as a plain integer whenever it changes. ActionController.act rewrites the
 * same label with formatted money on the next frame.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SliderValueListener extends ChangeListener {
	final ActionController owner;

	SliderValueListener(ActionController owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.valueLabel.setText(String.valueOf((int) owner.slider.getValue()));
	}
}
