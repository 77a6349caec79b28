/*
 * Click listener on the login dialog's username field. Its clicked override is empty, so a click
 * triggers no action of its own.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DialogUsernameBoxClickListener extends ClickListener {
    final LoginDialog owner;

    DialogUsernameBoxClickListener(LoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
