/*
 * Click handler that ignores the event and coordinates and calls resume on its PhomTableScreen,
 * where all of the behaviour lives.
 */
package game.client.lobby.actions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReturnClickListener extends ClickListener {

    final PhomTableScreen screen;

    ReturnClickListener(PhomTableScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void clicked(InputEvent event, float f1, float f2) {
        screen.resume();
    }

}
