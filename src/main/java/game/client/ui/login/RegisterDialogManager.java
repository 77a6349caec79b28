/*
 * Creates the registration dialog on first show and reuses it afterwards, resizing, centring and
 * resetting it on every show; hide removes it from the stage if it exists.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.service.ServiceLocator;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;

public class RegisterDialogManager {
    private final ServiceLocator services;
    private final AssetLibrary theme;
    private RegisterSubmitHandler submitHandler;
    private RegisterDialog dialog;

    public RegisterDialogManager(ServiceLocator services, RegisterSubmitHandler submitHandler) {
        this.services = services;
        this.submitHandler = submitHandler;
        this.theme = services.get(AssetLibrary.class);
    }

    public void show() {
        // The style and dialog are built once; the submit handler given at construction is fixed
        // into that dialog.
        if (this.dialog == null) {
            DialogStyle style = new DialogStyle();
            style.titleFont = this.theme.titleFont;
            style.background = this.theme.getLoginBackground();
            style.overlay = this.theme.getPopupBgPatch();
            style.titlePadding = new Padding(0.0F, 5.0F, 0.0F, 2.0F);
            style.avatarTexture = this.theme.getCloseIconDrawable();
            style.avatarPadding = new Padding(0.0F, 0.0F, 0.0F, 0.0F);
            this.dialog = new RegisterDialog(style, this.theme, this.submitHandler);
            this.dialog.row();
            this.dialog.add().minWidth(400);
        }

        Stage stage = services.get(Stage.class);
        this.dialog.layout();
        this.dialog.setWidth(398.0F);
        this.dialog.setHeight(442.0F);
        // Centred on the stage: on a 1280 by 720 stage the dialog sits at (441, 139).
        this.dialog.setPosition((stage.getWidth() - this.dialog.getWidth()) / 2.0F, (stage.getHeight() - this.dialog.getHeight()) / 2.0F);
        this.dialog.show(stage, null);
        // Hints are reset after showing, so text left from a previous opening is cleared every
        // time.
        this.dialog.resetHints();
    }

    public void hide() {
        if (this.dialog != null) {
            this.dialog.remove();
        }

    }
}
