/*
 * Handles the result of the share flow started by ShareClickListener. When the flow reports ready,
 * it sends the freecoinShare action with the current user's id, fades and disables the share
 * button, and records the share as done on the panel.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;
import game.client.a.services.ServiceRegistry;
import game.client.session.SessionRecord;
import game.client.net.listener.ReadyListener;

class ShareCallback implements ReadyListener {
	final ShareClickListener parent;

	ShareCallback(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onReady(boolean isReady) {
		// A false result changes nothing, so the share button stays active and can be clicked
		// again.
		if (isReady) {
			GlobalServices.getServices().get(GameActions.class).freecoinShare(GlobalServices.getServices().get(ServiceRegistry.class).find(SessionRecord.class).getUserId());
			parent.button.addAction(Actions.alpha(.3f));
			parent.button.setDisabled(true);
			parent.button.setTouchable(Touchable.disabled);
			// TaskPanel.refresh reads this flag, so the share button stays disabled after later
			// rebuilds.
			parent.panel.shareDone = true;
		}
	}

}
