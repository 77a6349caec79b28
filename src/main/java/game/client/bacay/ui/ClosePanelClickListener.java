/*
 * Clicking the full-screen background behind the bet window restores the left table and removes
 * the panel without sending anything; show must have set the listener first.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClosePanelClickListener extends ClickListener {

    final BacayBetPanel panel;

    ClosePanelClickListener(BacayBetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       panel.listener.showLeftTable();
        panel.dismiss();
    }
}
