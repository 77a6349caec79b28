/*
 * Listens for session changes, keeps the latest session and shows it in a ResultDetailDialog that
 * is built from AssetLibrary assets on the first show. Later shows reuse that dialog, resize it to
 * its preferred size and center it on the stage.
 */
package game.client.chat;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.login2.CardPanelManager;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.session.Session;
import game.client.a.services.ServiceListener;

public class ResultDetailPresenter implements ServiceListener<Session> {

    private final ServiceLocator context;
    /**
     * This field and playerService are read by the dialog while it builds its layout.
     */
    final AssetLibrary config;
    private final ScreenSize resources;
    protected final CardPanelManager playerService;
    private Session result;
    private ResultDetailDialog dialog;

    public ResultDetailPresenter(ServiceLocator t) {
        context = t;
        config = t.get(AssetLibrary.class);
        resources = t.get(ScreenSize.class);
        playerService = t.get(CardPanelManager.class);
    }

    @Override
    public void onChanged(Session newValue) {

        result = newValue;

        // Before the first show there is no dialog, so the session is only stored here.
        if (dialog != null)
            dialog.updateResult(result);
    }

    /**
     * Leaves the stored session and the dialog in place.
     */
    @Override
    public void onReset() {

    }

    public void show(Stage stage) {

        if (dialog == null) {
            ResultDetailDialogStyle style = new ResultDetailDialogStyle();

            // Dialog
            style.titleFont = config.titleFont;
            style.background = config.getPopupBase();
            style.overlay = config.getPopupBgPatch();
            style.titlePadding = new Padding(0, 5, 0, 2);

            // Face
            style.avatarTexture = config.getCloseIconDrawable();
            style.avatarPadding = new Padding(0, 0, 0, 0);

            // Message
            style.overlay = config.getLineThongBaoPatch();
            style.labelFont = config.font15;
            style.valueFont = config.font15;

            dialog = new ResultDetailDialog(this, stage.getWidth(), stage.getHeight(), style);
            if (result != null)
                dialog.updateResult(result);

        }
        dialog.show(stage, null);
        // Sizing to the preferred size first gives the centering below a real width: a 1280-wide
        // stage and a 600-wide dialog put it at x 340.
        dialog.setSize(dialog.getPrefWidth(), dialog.getPrefHeight());
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2,
                (stage.getHeight() - dialog.getHeight()) / 2);
    }
}
