/*
 * Click handler for the panel's firstTab; it calls showOperatorTab, which highlights that tab and
 * rebuilds the operator list and input form.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ViettelTabListener extends ClickListener {
    final TopUpPanel panel;

    ViettelTabListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.showOperatorTab();
    }
}
