/*
 * On click, shows a Vietnamese toast asking the user to log in before using this feature, with a
 * display duration argument of 2.0.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.ui.dialog.MessageToast;

class LoginRequiredClickListener extends ClickListener {
    final LoginScreen owner;

    LoginRequiredClickListener(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.context.get(MessageToast.class).showFor("Vui lòng đăng nhập để thực hiện chức năng này !", 2.0F);
    }
}
