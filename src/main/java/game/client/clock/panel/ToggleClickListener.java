/*
 * Click handler on the player card that always shows the result info on the panel's stage. If the
 * card's badge is visible, the click hides the badge. Otherwise it passes the card's player to
 * onChanged.
 */
package game.client.clock.panel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener extends ClickListener {

    final ClockActionPanel panel;

    ToggleClickListener(ClockActionPanel panel) {
        this.panel = panel;
    }



    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(panel.model.isBadgeVisible()) {
            panel.stageController.show(panel.getStage());
            panel.model.setBadgeVisible(false);
        }else{
            panel.stageController.show(panel.getStage());
            panel.stageController.onChanged(panel.model.getPlayer());
        }
    }
}
