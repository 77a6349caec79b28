/*
 * Receives the avatar download result from ImageLoader and logs either outcome. On success it
 * posts an AvatarSetTask so the pixmap becomes a texture on the render thread. A failure is only
 * logged, leaving the current picture unchanged.
 */
package game.client.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import game.client.image.ImageCallback;

class AvatarDownloadCallback implements ImageCallback {
    final AvatarWidget avatarWidget;

    AvatarDownloadCallback(AvatarWidget avatarWidget) {
        this.avatarWidget = avatarWidget;
    }

    @Override
    public void onLoaded(Pixmap result) {
        avatarWidget.log.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + result);
        Gdx.app.postRunnable(new AvatarSetTask(this, result));
    }

    @Override
    public void onFailed(Throwable e) {
        avatarWidget.log.info("DOWNLOAD AVATAR FAILURE >>>>>:" + e);
    }
}
