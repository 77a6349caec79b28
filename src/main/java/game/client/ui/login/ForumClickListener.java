/*
 * Any click on the element it is attached to opens the login screen's account login dialog.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ForumClickListener extends ClickListener {
    final LoginScreen owner;

    ForumClickListener(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.accountLogin.show();
    }
}
