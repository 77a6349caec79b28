/*
 * Opens a web address in the system browser. The address is stored Base64-encoded in ServerConfig
 * and decoded again on each click.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.config2.ServerConfig;

class OpenWebsiteListener extends ClickListener {
	final LobbyScreen screen;

	OpenWebsiteListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Base64Coder.decodeString throws on malformed input, so a bad stored value fails only at
		// click time.
		Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.encodedWebsiteUrl));
	}
}
