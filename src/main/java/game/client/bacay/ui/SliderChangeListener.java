/*
 * On each slider change, writes the value truncated to int as plain digits; BacayBetPanel.act
 * replaces it with the short money format on the next frame.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SliderChangeListener extends ChangeListener {

    final BacayBetPanel panel;

    SliderChangeListener(BacayBetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        panel.valueLabel.setText(String.valueOf((int) panel.slider.getValue()));
    }
}
