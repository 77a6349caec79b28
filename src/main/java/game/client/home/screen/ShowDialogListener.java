/*
 * On click, asks the BetDialogLauncher found in the screen's context to show its bet dialog;
 * nothing else happens here.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowDialogListener extends ClickListener {

    final HomeScreen screen;

    ShowDialogListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.context.find(BetDialogLauncher.class).showBetDialog();
    }
}
