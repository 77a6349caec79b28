/*
 * On click, asks the GameListener service to run notifyInvite with the decoded page id and the
 * current user's id. It passes a FanpageLikeCallback that keeps this listener, so the callback can
 * later reach the button and the panel.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.config2.ServerConfig;
import game.client.a.services.ServiceRegistry;
import game.client.session.SessionRecord;
import game.client.net.listener.GameListener;

class FanpageLikeListener extends ClickListener {
	final TaskPanel panel;
	final Button button;
	FanpageLikeListener(TaskPanel panel, Button button) {
		this.panel = panel;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The page id stored in ServerConfig is Base64 encoded and is decoded again on every click
		// before it is passed on.
		GlobalServices.getServices().get(GameListener.class).notifyInvite(Base64Coder.decodeString(ServerConfig.facebookPageId), new FanpageLikeCallback(this),GlobalServices.getServices().get(ServiceRegistry.class).find(SessionRecord.class).getUserId());
	}
}
