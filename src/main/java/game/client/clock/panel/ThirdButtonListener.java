/*
 * Click handler that sends continue and then empties the action row, removing the continue button
 * that onOpen placed there.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

    class ThirdButtonListener extends ClickListener {
        final ClockActionPanel panel;
        ThirdButtonListener(ClockActionPanel panel) {
            this.panel = panel;
        }
        @Override
        public void clicked(InputEvent event, float x, float y) {
            panel.controller.sendContinue();
            panel.actionRow.clear();
        }
    }
