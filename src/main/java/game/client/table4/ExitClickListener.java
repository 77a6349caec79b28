/*
 * Click handler whose only action is to call resume on the table screen.
 */
package game.client.table4;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitClickListener extends ClickListener {

    final TableScreen screen;

    ExitClickListener(TableScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.resume();
    }
}
