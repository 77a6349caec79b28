/*
 * Runs on the render thread after a banner image downloads. It wraps the pixmap in a new texture,
 * sets it as the menu image at the right edge, shifts the game list left and rebinds the image's
 * click handler.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

class AvatarApplyRunnable implements Runnable {
	final AvatarDownloadCallback callback;
	final Pixmap pixmap;

	AvatarApplyRunnable(AvatarDownloadCallback callback, Pixmap avatarPixmap) {
		this.callback = callback;
		pixmap = avatarPixmap;
	}

	@Override
	public void run() {
		callback.screen.log.debug("SET EVENT >>>>>");
		// The Texture is created here because AvatarDownloadCallback posts this runnable to the
		// render thread, where GL textures can be built.
		callback.screen.menuImage.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(new PixmapTextureData(pixmap, null, false, false)))));
		callback.screen.menuImage.setSize(158, 290);
		callback.screen.gameListPane.setX(-90);
		// The size is set first, so getWidth is 158 here: on an 800-wide stage, x = 800 - 158 - 20
		// = 622.
		callback.screen.menuImage.setX(callback.screen.stage.getWidth() - callback.screen.menuImage.getWidth() - 20);
		callback.screen.menuImage.toFront();

		// The banner opens its own link: each load replaces the image's one click listener.
		callback.screen.menuImage.clearListeners();
		callback.screen.menuImage.addListener(new ShareLinkListener(this));
	}
}
