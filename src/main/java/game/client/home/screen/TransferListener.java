/*
 * On click, plays the popup sound, then shows on the screen's stage the object returned by
 * getTabBar of the LobbyScreen in the screen's context.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.LobbyScreen;

class TransferListener extends ClickListener {

    final HomeScreen screen;

    TransferListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.getInstance().playPopupScreenSound();
        screen.context.find(LobbyScreen.class).getTabBar().show(screen.stage);
    }
}
