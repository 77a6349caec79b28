/*
 * Acts on a click only while the given badge is expanded: if the login screen has had its login
 * response, it requests a table join and shows the loading spinner; otherwise it opens the account
 * login dialog.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.hud.DraggableBadge;
import game.client.net.sender.request.GameActions;
import game.client.ui.dialog.LoadingSpinner;

class ConfirmClickListener extends ClickListener {
    final LoginScreen owner;
    final DraggableBadge checker;

    ConfirmClickListener(LoginScreen owner, DraggableBadge checker) {
        this.owner = owner;
        this.checker = checker;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.checker.isExpanded()) {
            if (this.owner.loginResponded) {
                this.owner.context.get(GameActions.class).joinTable();
                this.owner.context.get(LoadingSpinner.class).show(4);
            } else {
                this.owner.accountLogin.show();
            }

        }
    }
}
