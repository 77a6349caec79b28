/*
 * On a click, looks up the change-password controller in the presenter's service locator and opens
 * it with the title "ĐỔI MẬT KHẨU" (change password).
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChangePasswordListener extends ClickListener {
    final ProfileDialog dialog;
    final ProfilePresenter presenter;

    ChangePasswordListener(ProfileDialog dialog, ProfilePresenter presenter) {
        this.dialog = dialog;
        this.presenter = presenter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.presenter.context.get(ChangePasswordController.class).show("ĐỔI MẬT KHẨU");
    }
}
