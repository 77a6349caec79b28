/*
 * Validates the registration dialog's fields on click and, only if all pass, hands the username,
 * password and phone to the submit handler. Certain username values are handled first as commands
 * that switch the server configuration, log out and close the dialog. Each failed check shows a
 * toast and stops, so the user sees one problem at a time, in the order username, password, phone.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.config2.ServerConfig;
import game.client.platform.PlatformService;
import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;

import java.util.regex.Pattern;

class RegisterButtonListener extends ClickListener {
    final RegisterDialog dialog;
    final RegisterSubmitHandler submitHandler;

    RegisterButtonListener(RegisterDialog dialog, RegisterSubmitHandler submitHandler) {
        this.dialog = dialog;
        this.submitHandler = submitHandler;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Commands typed into the username field switch the server configuration
        if (dialog.usernameField.getText() != null && !dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
            // Each switch sets the configuration, shows the spinner, logs out through
            // PlatformService, shows a toast, removes the dialog and returns before any
            // validation.
            if (dialog.usernameField.getText().equalsIgnoreCase("/sw/test")) {
                ServerConfig.useTest();
                GlobalServices.getServices().get(LoadingSpinner.class).show(5);
                GlobalServices.getServices().get(PlatformService.class).logout();
                GlobalServices.getServices().get(MessageToast.class).show("Chuyển server test done!");
                dialog.remove();
                return;
            }
            // This command only shows the current environment and server address joined by @,
            // leaving the dialog open.
            if (dialog.usernameField.getText().equalsIgnoreCase("/sw/config")) {
                GlobalServices.getServices().get(MessageToast.class).show(GlobalServices.getServices().get(PlatformService.class)
                        .getInfo().getEnvironment() + "@" + GlobalServices.getServices().get(PlatformService.class).getInfo().getServerAddress());
                return;
            }
            if (dialog.usernameField.getText().equalsIgnoreCase("/sw/server")) {
                ServerConfig.useProduction();
                GlobalServices.getServices().get(LoadingSpinner.class).show(5);
                GlobalServices.getServices().get(PlatformService.class).logout();
                GlobalServices.getServices().get(MessageToast.class).show("Chuyển server production done!");
                dialog.remove();
                return;
            }
            if (dialog.usernameField.getText().equalsIgnoreCase("/sw/local")) {
                ServerConfig.useLocal();
                GlobalServices.getServices().get(LoadingSpinner.class).show(5);
                GlobalServices.getServices().get(PlatformService.class).logout();
                GlobalServices.getServices().get(MessageToast.class).show("Chuyển server local done!");
                dialog.remove();
                return;
            }
        }
        // Empty text and the hint text are both treated as missing, compared without regard to
        // case.
        if (!dialog.usernameField.getText().equalsIgnoreCase("") && !dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
            if (!dialog.passwordField.getText().equalsIgnoreCase("") && !dialog.passwordField.getText().equalsIgnoreCase("Mật khẩu")) {
                // Passwords shorter than six characters are rejected: 12345 fails, and 123456
                // passes on to the phone checks.
                if (dialog.passwordField.getText().length() < 6) {
                    GlobalServices.getServices().get(MessageToast.class).show("Mật khẩu phải lớn hơn 6 kí tự");
                } else if (dialog.phoneField.getText().equalsIgnoreCase("") || dialog.phoneField.getText().equalsIgnoreCase("Số điện thoại")) {
                    GlobalServices.getServices().get(MessageToast.class).showFor("Vui lòng nhập số điện thoại", 2);
                } else if (dialog.phoneField.getText().length() >= 10 && dialog.phoneField.getText().length() <= 11) {
                    String phoneRegex = "^[0-9]{10,11}$"; // Biểu thức chính quy

                    boolean isMatch = Pattern.compile(phoneRegex).matcher(dialog.phoneField.getText()).matches();

                    if (!isMatch) {
                        GlobalServices.getServices().get(MessageToast.class).show("Số điện thoại không đúng định dạng");
                    } else {
                        // Reached only when username, password and phone have all passed; for
                        // example, 0123456789 gets here with a valid username and password.
                        submitHandler.submit(dialog.usernameField.getText(), dialog.passwordField.getText(), dialog.phoneField.getText());
                    }
                } else {
                    GlobalServices.getServices().get(MessageToast.class).show("Số điện thoại phải đủ 10 đến 11 chữ số");
                }
            } else {
                GlobalServices.getServices().get(MessageToast.class).showFor("Vui lòng nhập mật khẩu", 2);
            }
        } else {
            GlobalServices.getServices().get(MessageToast.class).showFor("Vui lòng nhập tên tài khoản", 2);
        }
    }
}
