/*
 * Handles a click on the profile avatar by starting the avatar upload on the owning ProfileDialog,
 * printing any exception so it does not reach scene2d input handling.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AvatarClickListener extends ClickListener {
    final ProfileDialog dialog;
    final ProfilePresenter presenter;

    AvatarClickListener(ProfileDialog dialog, ProfilePresenter presenter) {
        this.dialog = dialog;
        this.presenter = presenter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        try {
            dialog.uploadAvatar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
