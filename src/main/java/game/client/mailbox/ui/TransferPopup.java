/*
 * Creates the transfer dialog on the first show and keeps it for later calls, resetting the fields
 * to placeholders on every show. Each show also fixes the size at 682 by 444 and centers the
 * dialog on the given stage.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocator;

public class TransferPopup {
    private final ServiceLocator injector;
    private final GameActions accountService;
    private final AssetLibrary skin;
    private TransferDialog dialog;

    public TransferPopup(ServiceLocator ctx) {
        injector = ctx;
        accountService = ctx.get(GameActions.class);
        skin = ctx.get(AssetLibrary.class);
    }

    public void show(Stage stage, String title) {
        if (dialog == null) {
            DialogStyle style = new DialogStyle();
            style.titleFont = skin.titleFont;
            style.background = skin.getBgLon();
            style.overlay = skin.getPopupBgPatch();
            style.titlePadding = new Padding(0, 5f, 0, 2f);
            style.avatarTexture = skin.getCloseIconDrawable();
            style.avatarPadding = new Padding(0, 0, 0, 0);
            dialog = new TransferDialog(title, style, skin, accountService);
            // An extra row with an empty cell of minimum width 400 is added once below the
            // content, keeping the dialog at least that wide.
            dialog.row();
            dialog.add().minWidth(400);
        }
        dialog.setPlaceholders();
        dialog.show(stage, null);
        dialog.setSize(682, 444);
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
    }

    /**
     * Does nothing until the dialog has been built by a first show.
     */
    public void setAccountName(String name) {
        if (dialog != null) {
            dialog.setAccountName(name);
        }
    }
}
