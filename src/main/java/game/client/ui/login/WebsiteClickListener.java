/*
 * On click, opens as a URI the server name of the ConnectSession held in the global
 * BasicServiceRegistry, through libGDX's Gdx.net.openURI.
 */
package game.client.ui.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.ConnectSession;

class WebsiteClickListener extends ClickListener {
    final LoginScreen owner;

    WebsiteClickListener(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The session is looked up on every click, so a session registered later is picked up.
        Gdx.net.openURI(GlobalServices.getServices().get(BasicServiceRegistry.class).find(ConnectSession.class).getServerName());
    }
}
