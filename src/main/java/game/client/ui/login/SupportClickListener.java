/*
 * Any click on the attached element shows the login screen's quickLogin dialog.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SupportClickListener extends ClickListener {
    final LoginScreen owner;

    SupportClickListener(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.quickLogin.show();
    }
}
