/*
 * A click listener that forwards each click on the panel's reset button to resetBet on the panel's
 * OeActions.
 */
package game.client.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetClickListener extends ClickListener {
    final BetPanel panel;

    ResetClickListener(BetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.betController.resetBet();
    }
}
