/*
 * On click, shows the GameRulesScreen registered in the screen's context on the screen's stage,
 * ignoring where the click landed.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowOverlayListener extends ClickListener {
    final HomeScreen screen;

    ShowOverlayListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.context.find(GameRulesScreen.class).show(screen.stage);
    }
}
