/*
 * Opens a support channel on click, chosen by platform and session: web builds open a URL from
 * ServerConfig, and other platforms use the registered ConnectSession.
 */
package game.client.ui.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;
import game.client.config2.ServerConfig;
import game.client.home.screen.SupportDialogLauncher;
import game.client.platform.Platform;
import game.client.platform.PlatformService;

class PaymentClickListener extends ClickListener {
    final LoginScreen owner;

    PaymentClickListener(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (GlobalServices.getServices().get(PlatformService.class).getInfo().getPlatform() == Platform.WEB) {
            // facebookMessengerUrl is stored Base64-encoded and decoded here before being opened.
            Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.facebookMessengerUrl));
        } else if (GlobalServices.getServices().get(BasicServiceRegistry.class).find(ConnectSession.class) != null) {
            // A session with a region shows the support dialog; without one, its server name is
            // opened as a URI.
            if (GlobalServices.getServices().get(BasicServiceRegistry.class).find(ConnectSession.class).getRegion() != null) {
                this.owner.context.get(SupportDialogLauncher.class).show();
            } else {
                Gdx.net.openURI(GlobalServices.getServices().get(BasicServiceRegistry.class).find(ConnectSession.class).getServerName());
            }
        }
    }
}
