/*
 * Receives the result of a PlayerCard avatar download: both outcomes are logged, and a loaded
 * pixmap is handed with this listener to an ApplyImageTask posted to the render thread.
 */
package game.client.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import game.client.image.ImageCallback;

class AvatarDownloadListener implements ImageCallback{

	final PlayerCard owner;

	AvatarDownloadListener(PlayerCard instance){
		this.owner = instance;
	}

	@Override
	public void onLoaded(Pixmap pixmap) {

		owner.log.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + pixmap);

		Gdx.app.postRunnable(new ApplyImageTask(this, pixmap));
	}

	@Override
	public void onFailed(java.lang.Throwable t) {
		owner.log.info("DOWNLOAD AVATAR FAILURE >>>>>:" + t);
	}

}
