/*
 * On click, opens an external link chosen by platform: outside the web build it opens the string
 * the current ConnectSession returns from getServerName, and on web it opens the URL constant from
 * ServerConfig after Base64 decoding.
 */
package game.client.home.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.config2.ServerConfig;
import game.client.platform.Platform;
import game.client.platform.PlatformService;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;

class OpenContactLinkListener extends ClickListener {
    final SupportDialog dialog;

    OpenContactLinkListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        if (GlobalServices.getServices().find(PlatformService.class).getInfo().getCode() != Platform.WEB) {
            Gdx.net.openURI(GlobalServices.getServices().find(BasicServiceRegistry.class).find(ConnectSession.class).getServerName());
        } else {
            // The constant is stored Base64-encoded and decoded again on each click.
            Gdx.net.openURI(Base64Coder.decodeString(ServerConfig.facebookMessengerUrl));
        }
    }
}
