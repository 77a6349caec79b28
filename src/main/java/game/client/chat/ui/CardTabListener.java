/*
 * Click handler for the panel's secondTab; it calls showVisaTab, which highlights that tab and
 * lists its card entries.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CardTabListener extends ClickListener {
    final TopUpPanel panel;

    CardTabListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.showVisaTab();
    }
}
