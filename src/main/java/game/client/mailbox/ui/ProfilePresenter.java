/*
 * Owns the profile dialog. It receives RectList history updates, builds the dialog lazily on the
 * first show and reuses it afterwards. Each show re-applies button visibility, loads the latest
 * history, forces a 442 by 460 size and centers the dialog on the stage. refresh lets other code
 * redraw the avatar once the dialog exists.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.grid.RectList;
import game.client.login2.CardPanelManager;

public class ProfilePresenter implements ServiceListener<RectList> {
    private ProfileDialog profileDialog;
    /**
     * Latest history from the service. It stays null until onChanged runs, and while it is null
     * showHistory keeps the old rows.
     */
    private RectList data;
    final ServiceLocator context;
    ServiceRegistry session;
    final AssetLibrary config;
    protected final CardPanelManager profileService;
    private final ScreenSize resources;

    public ProfilePresenter(ServiceLocator ctx) {
        context = ctx;
        session = ctx.get(ServiceRegistry.class);
        config = ctx.get(AssetLibrary.class);
        resources = ctx.get(ScreenSize.class);
        profileService = ctx.get(CardPanelManager.class);
    }

    @Override
    public void onChanged(RectList newData) {
        data = newData;
    }

    @Override
    public void onReset() {
        // no-op
    }

    /**
     * Before the first show there is no dialog, so the call does nothing.
     */
    public void refresh() {
        if (profileDialog != null) {
            profileDialog.refreshAvatar();
        }
    }

    public void show(Stage stage) {
        if (profileDialog == null) {
            ExtendedWindowStyle style = new ExtendedWindowStyle();
            style.titleFont = config.titleFont;
            style.background = config.getLoginBackground();
            style.overlay = config.getPopupBgPatch();
            style.titlePadding = new Padding(0f, 5f, 0f, 2f);
            style.avatarTexture = config.getCloseIconDrawable();
            style.avatarPadding = new Padding(0f, 0f, 0f, 0f);
            style.background4 = config.getLineThongBaoPatch();
            style.titleFontLarge = config.font15;
            style.titleFontSmall = config.font15;
            profileDialog = new ProfileDialog(this, stage.getWidth(), stage.getHeight(), style);
        }

        // The size is set after show, so centering uses 442 by 460. On an 800 by 480 stage the
        // dialog lands at (179, 10).
        profileDialog.show(stage, null);
        profileDialog.updateButtons();
        profileDialog.showHistory(data);
        profileDialog.setWidth(442f);
        profileDialog.setHeight(460f);
        profileDialog.setPosition((stage.getWidth() - profileDialog.getWidth()) / 2, (stage.getHeight() - profileDialog.getHeight()) / 2);
    }
}
