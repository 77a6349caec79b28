/*
 * On click, shows the ProfilePresenter from the screen's context on the screen's stage; where the
 * click landed is ignored.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.mailbox.ui.ProfilePresenter;

class OpenHistoryListener extends ClickListener {
    final HomeScreen screen;

    OpenHistoryListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.context.find(ProfilePresenter.class).show(screen.stage);
    }
}
