/*
 * Click handler that sends unready and then empties the action row, taking away whatever single
 * button was shown there.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

    class SecondButtonListener extends ClickListener {
        final ClockActionPanel panel;
        SecondButtonListener(ClockActionPanel panel) {
            this.panel = panel;
        }
        @Override
        public void clicked(InputEvent event, float x, float y) {
            panel.controller.sendUnready();
            panel.actionRow.clear();
        }
    }
