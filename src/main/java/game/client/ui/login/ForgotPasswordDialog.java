/*
 * Builds a dialog whose 305-wide form stacks one account-name text field above a submit button.
 * The field gets a click listener and a focus listener that receives the field style. The button's
 * click listener receives this dialog and the PasswordSubmitListener, which is the dialog's only
 * link back to whoever opened it.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.ui.dialog.TextInputField;
import game.client.loading.WidgetFactory;

public class ForgotPasswordDialog extends AvatarDialog {
    private final Button forgotButton;
    TextField accountField;

    public ForgotPasswordDialog(DialogStyle style, AssetLibrary config, PasswordSubmitListener listener) {
        super("QU\u00caN M\u1eacT KH\u1ea8U", style);
        padBottom(style.background.getBottomHeight() - 0f);
        padRight(style.background.getRightWidth() + 20);
        padTop(style.background.getTopHeight() + 84);
        padLeft(style.background.getLeftWidth() + 20);
        TextFieldStyle fieldStyle = config.inputFieldStyle;
        accountField = new TextInputField(GlobalServices.getServices(), "T\u00ean t\u00e0i kho\u1ea3n", "T\u00ean t\u00e0i kho\u1ea3n", fieldStyle);
        accountField.addListener(new UsernameBoxClickListener(this));
        accountField.addListener(new LoginFormUsernameFocusListener(this, fieldStyle));
        Table form = new Table();
        form.defaults();
        form.top();
        // colspan 2 lets the field span its row, while the button row below uses a single cell.
        form.add(accountField).width(305f).height(51f).padTop(18f).colspan(2);
        form.row();

        // The Stage's width and height are read from the global registry at construction, so the
        // button is sized to the stage as it is at that moment.
        forgotButton = WidgetFactory.createButton(config, "Qu\u00ean m\u1eadt kh\u1ea9u", GlobalServices.getServices().find(Stage.class).getWidth(), GlobalServices.getServices().find(Stage.class).getHeight());
        form.add(forgotButton).width(305f).height(46f).padTop(15f);
        forgotButton.addListener(new UsernameLoginClickListener(this, listener));

        getContentTable().add(form).expand().fill().padLeft(5).padRight(5);
    }
}
