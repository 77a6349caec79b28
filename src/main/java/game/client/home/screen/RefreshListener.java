/*
 * On click, calls the HomeScreen's resume method; the click position is ignored.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RefreshListener extends ClickListener {
    final HomeScreen screen;

    RefreshListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.resume();
    }
}
