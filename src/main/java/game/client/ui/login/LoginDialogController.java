/*
 * Owns a single LoginDialog, built lazily on the first show and reused after that. Credentials
 * given to setCredentials are kept and copied into the dialog whenever it exists or is shown.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;
import game.client.service.ServiceLocator;

public class LoginDialogController {
    private final ServiceLocator services;
    private LoginDialog dialog;
    private LoginDialogCallback callback;
    private final AssetLibrary resources;
    private String username;
    private String password;

    public LoginDialogController(ServiceLocator services, LoginDialogCallback callback) {
        this.services = services;
        this.callback = callback;
        this.resources = services.get(AssetLibrary.class);
    }

    public void show() {
        // The style and dialog are built only once. close removes the dialog from the stage but
        // keeps this reference, so later calls to show reuse it.
        if (dialog == null) {
            DialogStyle dialogStyle = new DialogStyle();
            dialogStyle.titleFont = resources.titleFont;
            dialogStyle.background = resources.getLoginBackground();
            dialogStyle.overlay = resources.getPopupBgPatch();
            dialogStyle.titlePadding = new Padding(0, 5f, 0, 2f);
            dialogStyle.avatarTexture = resources.getCloseIconDrawable();
            dialogStyle.avatarPadding = new Padding(0f, 0f, 0f, 0f);

            dialog = new LoginDialog(dialogStyle, resources, callback);
            dialog.row();
            dialog.add().minWidth(400);
        }

        Stage stage = services.get(Stage.class);
        dialog.layout();
        dialog.setWidth(398f);
        dialog.setHeight(442f);
        // Stored credentials are filled in only when both are non-null and non-empty.
        if (username != null && password != null && !"".equals(username) && !"".equals(password)) {
            dialog.fillCredentials(username, password);
        }
        
        // Centres the fixed 398 by 442 dialog. On a 1280 by 720 stage it lands at (441, 139).
        dialog.setPosition(
                (stage.getWidth() - dialog.getWidth()) / 2f,
                (stage.getHeight() - dialog.getHeight()) / 2f
        );
        dialog.show(stage, null);
    }

    public void enableLoginButton() {
        if (dialog != null) {
            dialog.enableLoginButton();
        }
    }

    /**
     * Unlike show, this fills an existing dialog without checking for null or empty values.
     */
    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
        if (dialog != null) {
            dialog.fillCredentials(username, password);
        }
    }

    public void close() {
        if (dialog != null) {
            dialog.remove();
        }
    }
}
