/*
 * Runnable queued through Gdx.app.postRunnable. It applies a downloaded pixmap to the widget
 * reached through the callback, so texture work happens on the render thread.
 */
package game.client.hud;

import com.badlogic.gdx.graphics.Pixmap;

class AvatarSetTask implements Runnable {
    final AvatarDownloadCallback listener;
    final Pixmap pixmap;

    AvatarSetTask(AvatarDownloadCallback listener, Pixmap pixmap) {
        this.listener = listener;
        this.pixmap = pixmap;
    }

    @Override
    public void run() {
        listener.avatarWidget.setAvatar(pixmap);
    }
}
