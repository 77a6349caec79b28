/*
 * Builds the guide dialog on first use from AssetLibrary assets and shows it centred on the given
 * stage. The dialog is cached in a field, so later calls reuse the same instance and only re-show,
 * resize and recentre it.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;

public class GuideController {

	private GuideDialog dialog;

	private final ServiceLocator context;
	final AssetLibrary config;
	private final ScreenSize fonts;
	private final ServiceRegistry services;
	private final GameState wallet;

	public GuideController(ServiceLocator context) {
		super();
		this.context = context;
		this.config = context.get(AssetLibrary.class);
		this.fonts = context.get(ScreenSize.class);
		this.services = context.get(ServiceRegistry.class);
		this.wallet = services.find(GameState.class);
	}

	public void show(Stage stage) {
		// The style is put together only once; later calls skip this block.
		if (dialog == null) {
			GuideDialogConfig cfg = new GuideDialogConfig();
			cfg.titleFont = config.titleFont;
			cfg.background = config.getBgLon();
			cfg.overlay = config.getPopupBgPatch();
			cfg.titlePadding = new Padding(0f, 5f, 0f, 2f);
			cfg.avatarTexture = config.getCloseIconDrawable();
			cfg.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			cfg.tableBackground = config.getLineThongBaoPatch();
			cfg.headerFont = config.font18;
			cfg.bodyFont = config.font18;
			dialog = new GuideDialog(this, stage.getWidth(), stage.getHeight(), cfg);
		}
		dialog.show(stage, null);
		// The size is set after show, so the centring below uses 682x444; on a 1280x720 stage the
		// dialog lands at (299, 138).
		dialog.setSize(682, 444);
		dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2f, (stage.getHeight() - dialog.getHeight()) / 2f);
	}
}
