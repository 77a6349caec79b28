/*
 * Submit handler for a ForgotPasswordDialog. It checks the account field and passes the field's
 * text to the PasswordSubmitListener.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.ui.dialog.MessageToast;

class UsernameLoginClickListener extends ClickListener {
    final ForgotPasswordDialog owner;
    final PasswordSubmitListener loginAction;

    UsernameLoginClickListener(ForgotPasswordDialog forgotPasswordDialog, PasswordSubmitListener loginAction) {
        this.owner = forgotPasswordDialog;
        this.loginAction = loginAction;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Blank text, or the placeholder compared ignoring case, shows a 2-second toast instead.
        // Only a real name reaches onSubmit.
        if (owner.accountField.getText().equalsIgnoreCase("") || owner.accountField.getText().equalsIgnoreCase("Tên tài khoản")) {
            GlobalServices.getServices().get(MessageToast.class)
                .showFor("Vui lòng nhập tên tài khoản", 2f);
        } else {
            loginAction.onSubmit(owner.accountField.getText());
        }
    }
}
