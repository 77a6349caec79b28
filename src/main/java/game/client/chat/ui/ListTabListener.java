/*
 * Click handler for the panel's visaTab; it calls showCardTab, which highlights visaTab and fills
 * the list with purchasable items.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ListTabListener extends ClickListener {
    final TopUpPanel panel;

    ListTabListener(TopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.showCardTab();
    }
}
