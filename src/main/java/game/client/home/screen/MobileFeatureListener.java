/*
 * On click, reads the platform code from PlatformService in the screen context and branches.
 * Anything other than Android or iOS gets a one-second toast. On those two platforms it plays the
 * popup sound and shows a newly built InfoController on the screen's stage.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.assets.SoundPlayer;
import game.client.platform.Platform;
import game.client.platform.PlatformService;
import game.client.mailbox.ui.InfoController;

/**
 * Opens the info screen on Android and iOS; elsewhere shows a coming-soon toast
 */
class MobileFeatureListener extends ClickListener {
    final HomeScreen screen;

    MobileFeatureListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Platform platform = screen.context.find(PlatformService.class).getInfo().getCode();
        if (!(platform == Platform.ANDROID) && !(platform == Platform.IOS)) {
            screen.toaster.show("Chức năng sắp ra mắt", 1f);
        } else {
            SoundPlayer.getInstance().playPopupScreenSound();
            // A new InfoController is created on every click; none is kept between clicks.
            new InfoController(screen.context).show(screen.stage);
        }

    }
}
