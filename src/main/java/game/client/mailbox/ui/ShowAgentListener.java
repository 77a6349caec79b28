/*
 * On a click, opens the mailbox controller on the transfer dialog's stage and switches it to page
 * 2.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;

class ShowAgentListener extends ClickListener {
    final TransferDialog dialog;

    ShowAgentListener(TransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GlobalServices.getServices().find(MailboxController.class).show(dialog.getStage());
        GlobalServices.getServices().find(MailboxController.class).setPage(2);
    }
}
