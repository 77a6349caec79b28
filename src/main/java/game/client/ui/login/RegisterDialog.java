/*
 * Builds the registration dialog: three text inputs for username, password and phone, each
 * starting with its hint text, plus a register button and a wrapped note beneath. Focus listeners
 * clear and restore the hint text, and the register button's listener validates the fields and
 * passes them to the submit handler. The fields are package-private so those listeners can read
 * and reset them.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.loading.WidgetFactory;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.ui.dialog.TextInputField;

public class RegisterDialog extends AvatarDialog {
    TextField usernameField;
    TextField passwordField;
    TextField phoneField;
    private final Button registerButton;

    public RegisterDialog(DialogStyle style, AssetLibrary theme, RegisterSubmitHandler submitHandler) {
        super("ĐĂNG KÝ", style);
        // Padding extends the background's border sizes by 20 at each side and by 84 at the top;
        // the bottom uses the border as is.
        padBottom(style.background.getBottomHeight() - 0f);
        padRight(style.background.getRightWidth() + 20);
        padTop(style.background.getTopHeight() + 84);
        padLeft(style.background.getLeftWidth() + 20);
        // All three names refer to the same theme.inputFieldStyle object, so a font colour set by
        // one field's focus listener shows on every field sharing it.
        TextField.TextFieldStyle username = theme.inputFieldStyle;
        TextField.TextFieldStyle password = theme.inputFieldStyle;
        TextField.TextFieldStyle referral = theme.inputFieldStyle;
        this.usernameField = new TextInputField(GlobalServices.getServices(), "Tên tài khoản", "Tên tài khoản", username);
        this.passwordField = new TextInputField(GlobalServices.getServices(), "Mật khẩu", "Mật khẩu", password);
        this.phoneField = new TextInputField(GlobalServices.getServices(), "Số điện thoại", "Số điện thoại", referral);

        this.usernameField.addListener(new UsernameClickListener(this));

        this.usernameField.addListener(new UsernameFocusListener(this, username));

        this.passwordField.addListener(new RegisterPasswordFocusListener(this, password));


        this.passwordField.addListener(new PasswordClickListener(this));

        this.phoneField.addListener(new PhoneFocusListener(this, referral));

        Table content = new Table();
        content.defaults();
        content.top();
        // Each field spans two columns at 305 by 51, with the spacing above it shrinking from 18
        // to 15 to 10.
        content.add(this.usernameField).width(305).height(51).padTop(18).colspan(2);
        content.row();
        content.add(this.passwordField).width(305).height(51).padTop(15).colspan(2);
        content.row();
        content.add(this.phoneField).width(305).height(51).padTop(10).colspan(2);
        content.row();
        // The button factory receives the stage's width and height, so the Stage must be
        // registered before this dialog is built.
        registerButton = WidgetFactory.createButton(theme, "Đăng ký", GlobalServices.getServices().get(Stage.class).getWidth(),
                GlobalServices.getServices().get(Stage.class).getHeight());
        content.add(this.registerButton).width(305).height(46).padTop(15);
        this.registerButton.addListener(new RegisterButtonListener(this, submitHandler));
        Label registerClickListener = WidgetFactory.createLightLabel(theme, "Nhập đúng SĐT để nhận hỗ trợ và lấy lại mật khẩu khi bị mất.");
        registerClickListener.setWrap(true);
        // Alignment 1 is Align.center.
        registerClickListener.setAlignment(1);
         content.row();
        content.add(registerClickListener).expandX().fillX().padTop(5);
         getContentTable().add(content).expand().fill().padLeft(5).padRight(5);
    }

    public void resetHints() {
        this.usernameField.setText("Tên tài khoản");
        this.passwordField.setText("Mật khẩu");
        this.phoneField.setText("Số điện thoại");
    }
}
