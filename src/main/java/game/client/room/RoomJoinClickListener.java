/*
 * Click handler that looks up the DepositController in the screen's context and shows it on the
 * SamScreen's stage; the click coordinates are ignored.
 */
package game.client.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.DepositController;

class RoomJoinClickListener extends ClickListener {

    final SamScreen screen;

    RoomJoinClickListener(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void clicked(InputEvent event, float f1, float f2) {
        screen.context.get(DepositController.class).show(screen.stage);
    }
}
