/*
 * Click handler that ignores the event and coordinates and calls resume on its SamScreen, where
 * all of the behaviour lives.
 */
package game.client.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RoomReturnClickListener extends ClickListener {

    final SamScreen screen;

    RoomReturnClickListener(SamScreen phomTableScreen) {
        super();
        this.screen = phomTableScreen;
    }

    @Override
    public void clicked(InputEvent event, float f1, float f2) {
        screen.resume();
    }

}
