/*
 * Click handler for the lobby banner. It builds a link from the connected server's host and three
 * PlayerState values, plays the popup sound and opens the link in the browser.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;
import game.client.session.PlayerState;

class ShareLinkListener extends ClickListener {
	final AvatarApplyRunnable apply;

	ShareLinkListener(AvatarApplyRunnable apply) {
		this.apply = apply;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The link is built at click time from the current PlayerState; host "h", key "k", slot
		// count 3 and detail "d" give "h?s=k&i=3&n=d".
		StringBuilder deepLink = new StringBuilder();
		deepLink.append(apply.callback.screen.context.get(BasicServiceRegistry.class).find(ConnectSession.class).getServerInfo().getHost()).append("?");
		// Values are appended as they are, with no URL encoding.
		deepLink.append("s=" + apply.callback.screen.dataStore.find(PlayerState.class).getKey()).append("&");
		deepLink.append("i=" + apply.callback.screen.dataStore.find(PlayerState.class).getSlotCount()).append("&");
		deepLink.append("n=" + apply.callback.screen.dataStore.find(PlayerState.class).getDetail());
		SoundPlayer.getInstance().playPopupScreenSound();
		Gdx.net.openURI(deepLink.toString());
	}
}
