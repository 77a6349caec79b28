/*
 * On click, plays the popup sound, shows the RewardPanelManager on the screen's stage and then
 * selects page index 2, the same steps OpenGameTask takes plus the sound.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.mailbox.ui.RewardPanelManager;

class ShowRankListener extends ClickListener {
    final HomeScreen screen;

    ShowRankListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.getInstance().playPopupScreenSound();
        screen.context.find(RewardPanelManager.class).show(screen.stage);
        screen.context.find(RewardPanelManager.class).onPageSelected(2);

    }
}
