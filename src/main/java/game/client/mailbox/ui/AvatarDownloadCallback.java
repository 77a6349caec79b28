/*
 * Image-download callback for the lobby banner. On success it posts the pixmap to the render
 * thread as an AvatarApplyRunnable, which applies it to the UI; a failure is only logged.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import game.client.image.ImageCallback;

class AvatarDownloadCallback implements ImageCallback {
	final LobbyScreen screen;

	AvatarDownloadCallback(LobbyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onLoaded(Pixmap avatarPixmap) {
		screen.log.debug("SUCCESS EVENT >>>>>");
		Gdx.app.postRunnable(new AvatarApplyRunnable(this, avatarPixmap));
	}

	@Override
	public void onFailed(Throwable reason) {
		screen.log.debug("DOWNLOAD AVATAR FAILURE >>>>>:" + reason);
	}
}
