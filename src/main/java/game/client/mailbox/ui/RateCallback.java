/*
 * Runs when the store-rating flow started by RateClickListener reports back. It sends the rateApp
 * action, fades the rate button to 30% alpha and disables it, then marks the rating as done on the
 * panel.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;
import game.client.net.listener.ReadyStateListener;

class RateCallback implements ReadyStateListener{
	final RateClickListener parent;

	RateCallback(RateClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onReadyState(boolean isReady) {
		// isReady is not read here, so these steps run for both true and false results.
		GlobalServices.getServices().get(GameActions.class).rateApp();
		parent.button.addAction(Actions.alpha(.3f));
		parent.button.setDisabled(true);
		parent.button.setTouchable(Touchable.disabled);
		parent.panel.rateDone = true;
	}
}
