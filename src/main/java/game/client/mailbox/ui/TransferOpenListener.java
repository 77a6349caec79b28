/*
 * On a click, looks up the transfer popup in the presenter's service locator and opens it on the
 * profile dialog's stage with the title "CHUYỂN KHOẢN".
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TransferOpenListener extends ClickListener {
    final ProfileDialog dialog;
    final ProfilePresenter presenter;

    TransferOpenListener(ProfileDialog dialog, ProfilePresenter presenter) {
        this.dialog = dialog;
        this.presenter = presenter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.presenter.context.get(TransferPopup.class).show(dialog.getStage(), "CHUYỂN KHOẢN");
    }
}
