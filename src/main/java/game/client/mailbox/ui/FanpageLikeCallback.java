/*
 * Receives the result of the fanpage-like request that FanpageLikeListener starts. On success it
 * sends the freecoinLike action with the session's user id, fades that listener's button to 30%
 * alpha, disables it, and sets the panel flag.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;
import game.client.a.services.ServiceRegistry;
import game.client.session.SessionRecord;
import game.client.net.listener.ToggleListener;

class FanpageLikeCallback implements ToggleListener {

	final FanpageLikeListener parent;
	FanpageLikeCallback(FanpageLikeListener parent) {
		this.parent = parent;
	}

	@Override
	public void onToggle(boolean isSuccess) {
		if(isSuccess)
		{
			GlobalServices.getServices().get(GameActions.class).freecoinLike(GlobalServices.getServices().get(ServiceRegistry.class).find(SessionRecord.class).getUserId());
			parent.button.addAction(Actions.alpha(.3f));
			parent.button.setDisabled(true);
			parent.button.setTouchable(Touchable.disabled);
			// TaskPanel.refresh reads this flag, so the like button stays disabled after a rebuild
			// even if the server's sound flag is still unset.
			parent.panel.giftcodeUsed = true;
		}
	}

}
