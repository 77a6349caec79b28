/*
 * Closes the daily reward dialog by removing it from its stage; DailyRewardScreen keeps the
 * instance, so a later show can add it back.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
    final DailyRewardDialog dialog;
    CloseClickListener(DailyRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.remove();
    }
}
