/*
 * On click, shows the same Vietnamese toast asking the user to log in first, passing 2.0 as its
 * display duration.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.ui.dialog.MessageToast;

class LoginRequiredClickListener2 extends ClickListener {
    final LoginScreen owner;

    LoginRequiredClickListener2(LoginScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.context.get(MessageToast.class).showFor("Vui lòng đăng nhập để thực hiện chức năng này !", 2.0F);
    }
}
