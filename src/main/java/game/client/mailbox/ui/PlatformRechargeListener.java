/*
 * Opens an InfoController panel only on Android or iOS. Any other platform gets a one-second toast
 * instead.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.platform.Platform;
import game.client.platform.PlatformService;

class PlatformRechargeListener extends ClickListener {
	final LobbyScreen screen;

	PlatformRechargeListener(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The platform code is read from the PlatformService in the screen's context on each
		// click.
		Platform platform = screen.context.get(PlatformService.class).getInfo().getCode();
		if (platform == Platform.ANDROID || platform == Platform.IOS) {
			SoundPlayer.getInstance().playPopupScreenSound();
			// A new InfoController is built on each click, so nothing is carried over from an
			// earlier open.
			new InfoController(screen.context).show(screen.stage);
		} else {
			screen.toast.showFor("Chức năng sắp ra mắt", 1f);
		}
	}
}
