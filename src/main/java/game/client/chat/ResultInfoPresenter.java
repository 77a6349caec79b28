/*
 * Listens for session changes and shows the latest session in a ResultInfoDialog, which show
 * builds once from AssetLibrary assets and reuses afterwards. Each show adds the dialog to the
 * stage and centers it using its current size, without resizing it first.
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

public class ResultInfoPresenter implements ServiceListener<Session> {

    private final ServiceLocator context;
    /**
     * Package-visible so the dialog can read fonts and drawables from here while building its
     * layout; playerService supplies the dialog's info panel.
     */
    final AssetLibrary config;
    private final ScreenSize resources;
    protected final CardPanelManager playerService;
    private Session result;
    private ResultInfoDialog dialog;

    public ResultInfoPresenter(ServiceLocator t) {
        context = t;
        config = t.get(AssetLibrary.class);
        resources = t.get(ScreenSize.class);
        playerService = t.get(CardPanelManager.class);
    }

    @Override
    public void onChanged(Session newValue) {

        // Stored even while no dialog exists; show pushes it to a newly built dialog.
        result = newValue;

        if (dialog != null)
            dialog.updateResult(result);
    }

    /**
     * Keeps the stored session and any dialog that has been built.
     */
    @Override
    public void onReset() {

    }

    public void show(Stage stage) {

        if (dialog == null) {
            ResultInfoDialogStyle style = new ResultInfoDialogStyle();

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
            style.winFont = config.font15;
            style.loseFont = config.font15;
            // The active tab drawable goes to the win background and the normal one to the lose
            // background.
            style.winBackground = config.getTabMessageActive();
            style.loseBackground = config.getTabMessageNormal();

            dialog = new ResultInfoDialog(this, stage.getWidth(), stage.getHeight(), style);
            if (result != null)
                dialog.updateResult(result);

        }
        dialog.show(stage, null);
        // Centered using the dialog's current size: a 720-high stage and a 400-high dialog put it
        // at y 160.
        dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2,
                (stage.getHeight() - dialog.getHeight()) / 2);
    }
}
