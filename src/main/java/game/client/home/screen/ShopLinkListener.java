/*
 * On click, sets the screen's suppressDialog flag, plays the popup sound, then picks a destination
 * by platform and session state. On web it opens the URL constant from ServerConfig after Base64
 * decoding. Elsewhere it needs a registered ConnectSession: with a non-null region it shows the
 * SupportDialogLauncher dialog, otherwise it opens the session's server name string. With no
 * session nothing opens after the sound.
 */
package game.client.home.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.assets.SoundPlayer;
import game.client.config2.ServerConfig;
import game.client.platform.Platform;
import game.client.platform.PlatformService;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;

/**
 * Opens the support link on web; elsewhere the support dialog or the session's link
 */
class ShopLinkListener extends ClickListener {

    final HomeScreen screen;

    ShopLinkListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Set before any branch, so it is raised even when nothing opens.
        screen.suppressDialog = true;

        SoundPlayer.getInstance().playPopupScreenSound();
        if (GlobalServices.getServices().find(PlatformService.class).getInfo().getCode() == Platform.WEB) {
            Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.facebookMessengerUrl));
        } else {
            if (GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class) != null) {
                // Any non-null region, even an empty one, picks the dialog; SupportDialog then
                // leaves out its phone option when the region is empty.
                if (GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class).getRegion() != null) {
                    screen.context.find(SupportDialogLauncher.class).show();
                } else {
                    Gdx.net.openURI(GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class).getServerName());
                }
            }

        }
    }
}
