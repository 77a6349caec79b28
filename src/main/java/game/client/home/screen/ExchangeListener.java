/*
 * On click, shows the TransferPopup from the screen's context on the screen's stage with a fixed
 * heading string; the click position is ignored.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.TransferPopup;

class ExchangeListener extends ClickListener {
    final HomeScreen screen;

    ExchangeListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.context.find(TransferPopup.class).show(screen.stage, "CHUYỂN KHOẢN");
    }
}
