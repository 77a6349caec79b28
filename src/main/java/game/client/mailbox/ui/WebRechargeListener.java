/*
 * Opens a recharge path that depends on platform and session. On the web platform it opens a
 * Base64-encoded address from ServerConfig. Elsewhere, when a ConnectSession exists, it shows the
 * support dialog if the session has a region and otherwise opens the session's server name as an
 * address. With no ConnectSession nothing opens.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.assets.SoundPlayer;
import game.client.config2.ServerConfig;
import game.client.home.screen.SupportDialogLauncher;
import game.client.platform.Platform;
import game.client.platform.PlatformService;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;

class WebRechargeListener extends ClickListener {
	final LobbyScreen screen;

	WebRechargeListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.getInstance().playPopupScreenSound();
		// suppressDialog is set on every click, before any branch, even when nothing ends up
		// opening.
		screen.suppressDialog = true;
		if (GlobalServices.getServices().find(PlatformService.class).getInfo().getCode() == Platform.WEB) {
			Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.encodedRechargeUrl));

		} else if (GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class) != null) {
			// The region decides between the in-app support dialog and the browser.
			if (GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class).getRegion() != null) {
				screen.context.get(SupportDialogLauncher.class).show();

			} else {
				// getServerName is passed straight to openURI, so it must hold a complete address.
				Gdx.net.openURI(GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class).getServerName());
			}
		}
	}
}
