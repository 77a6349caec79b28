/*
 * On click, plays the popup sound, shows the MailboxController from the owner's context on the
 * owner's stage, and then sets it to page 1, in that order.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.MailboxController;

class ShowBetPanelListener extends ClickListener {
    final HomeScreen owner;

    ShowBetPanelListener(HomeScreen owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.getInstance().playPopupScreenSound();
        owner.context.get(MailboxController.class).show(owner.stage);
        owner.context.get(MailboxController.class).setPage(1);
    }
}
