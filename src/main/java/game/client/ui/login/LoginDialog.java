/*
 * Builds the login form inside an avatar dialog: username and password fields, a submit button,
 * register and forgot-password links, and a loginImage at the bottom. Small listener classes send
 * every user action out through LoginDialogCallback, reading this dialog's package-private fields
 * directly. The focus listeners manage placeholder text, and LoginSubmitClickListener checks both
 * fields before it calls onLogin.
 */
package game.client.ui.login;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.assets.TaiXiuTextures;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.ui.dialog.TextInputField;
import game.client.loading.WidgetFactory;

public class LoginDialog extends AvatarDialog {

    final LoginDialogCallback callback;
    TextField usernameField;
    TextField passwordField;
    Image loginImage;
    private final Button loginButton;

    public LoginDialog(DialogStyle dialogStyle, AssetLibrary assets, LoginDialogCallback callback) {
        super("ĐĂNG NHẬP", dialogStyle);
        this.callback = callback;

        // Padding starts from the background's border sizes. The extra 84 on top pushes the form
        // further down, and 20 is added on each side.
        padBottom(dialogStyle.background.getBottomHeight() - 0f);
        padRight(dialogStyle.background.getRightWidth() + 20f);
        padTop(dialogStyle.background.getTopHeight() + 84f);
        padLeft(dialogStyle.background.getLeftWidth() + 20f);

        // Both variables point to the one assets.inputFieldStyle object, and the focus listeners
        // change fontColor on that object itself.
        TextFieldStyle usernameFieldStyle = assets.inputFieldStyle;
        TextFieldStyle passwordFieldStyle = assets.inputFieldStyle;

        // These strings are the same ones the focus and submit listeners compare against to detect
        // an untouched field.
        usernameField = new TextInputField(GlobalServices.getServices(), "Tên tài khoản", "Tên tài khoản", usernameFieldStyle);
        passwordField = new TextInputField(GlobalServices.getServices(), "Mật khẩu", "Mật khẩu", passwordFieldStyle);

        usernameField.addListener(new DialogUsernameBoxClickListener(this));
        usernameField.addListener(new DialogUsernameFocusListener(this, usernameFieldStyle));
        passwordField.addListener(new PasswordFocusListener(this, passwordFieldStyle));
        passwordField.addListener(new PasswordBoxClickListener(this));

        Table formTable = new Table();
        formTable.defaults();
        formTable.top();
        {
            formTable.add(usernameField).width(305).height(51).padTop(18f).colspan(2);
            formTable.row();
            formTable.add(passwordField).width(305).height(51).padTop(15f).colspan(2);
            formTable.row();
            // The button is given the stage's width and height, read from the global services.
            loginButton = WidgetFactory.createButton(assets, "Đăng nhập", 
                GlobalServices.getServices().get(Stage.class).getWidth(), 
                GlobalServices.getServices().get(Stage.class).getHeight());
            formTable.add(loginButton).width(305).height(46).padTop(15f);
            Label forgotPassLabel = WidgetFactory.createLightLabel(assets, "Quên mật khẩu");
            forgotPassLabel.addListener(new ForgotPasswordClickListener(this));
            Label register = WidgetFactory.createLightLabel(assets, "Đăng ký");
            register.addListener(new RegisterClickListener(this));
            // Submitting goes through LoginSubmitClickListener, which validates the fields before
            // calling onLogin.
            loginButton.addListener(new LoginSubmitClickListener(this));

            {
                Table bottomTable = new Table();
                bottomTable.defaults().pad(2f);
                {

                    Table register_table = new Table();
                    // Both links sit on nine-patch backgrounds stretched from linkIcon, with fixed
                    // 2-pixel borders on every side.
                    register_table.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().linkIcon, 2, 2, 2, 2)));
                    register_table.add(register);
                    // Expanding both cells with left and right alignment pushes register to the
                    // left and forgot-password to the right of the row.
                    bottomTable.add(register_table).expand().left().padLeft(50f);

                    Table forgotPass_table = new Table();
                    forgotPass_table.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().linkIcon, 2, 2, 2, 2)));
                    forgotPass_table.add(forgotPassLabel);
                    bottomTable.add(forgotPass_table).expand().right().padRight(45f);
                }
                formTable.row();
                formTable.add(bottomTable).expandX().fillX().padTop(15f);
            }

            formTable.row();
            {
                loginImage = new Image(assets.facebookRegion);
                // loginImage has its own listener that disables it for 3 seconds after each click.
                // enableLoginButton can re-enable it sooner.
                loginImage.addListener(new LoginButtonClickListener(this));
                formTable.add(loginImage).size(286f, 54f).expand().fill().bottom().padBottom(20f);
                
            }
        }

        getContentTable().add(formTable).expand().fill().padLeft(5f).padRight(5f);
    }

    /**
     * Restores input on loginImage, undoing the disable done by LoginButtonClickListener.
     */
    public void enableLoginButton() {
        loginImage.setTouchable(Touchable.enabled);
    }

    /**
     * Fills both fields and turns on '*' masking, so the filled-in password is displayed masked.
     */
    public void fillCredentials(String username, String password) {
        usernameField.setText(username);
        passwordField.setText(password);
        passwordField.setPasswordCharacter('*');
        passwordField.setPasswordMode(true);
    }

    /**
     * Empties both fields without restoring placeholders or changing the password mode.
     */
    @Override
    public void reset() {
        usernameField.setText("");
        passwordField.setText("");
    }
}
