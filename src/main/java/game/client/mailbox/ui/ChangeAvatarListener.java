/*
 * Starts the avatar upload from the change-avatar button, the same action as clicking the avatar
 * image. Unlike that path, any exception thrown here is discarded without being printed.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChangeAvatarListener extends ClickListener {
    final ProfileDialog dialog;
    final ProfilePresenter presenter;

    ChangeAvatarListener(ProfileDialog dialog, ProfilePresenter presenter) {
        this.dialog = dialog;
        this.presenter = presenter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        try {
            dialog.uploadAvatar();
        } catch (Exception ignored) {}
    }
}
