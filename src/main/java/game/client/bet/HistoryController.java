/*
 * Keeps the latest UserRankList pushed through the ServiceListener callbacks and shows it in a
 * history dialog created on first use. An update that arrives before the dialog exists is cached
 * in result and applied when show builds or re-shows the dialog. Updates after that go straight to
 * the dialog as well as into the cache.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.app.server.events.UserRankList;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;

public class HistoryController implements ServiceListener<UserRankList> {

	private UserRankList result;
	private HistoryDialog dialog;

	public HistoryController(ServiceLocator context) {
		super();
		this.context = context;
		this.config = context.get(AssetLibrary.class);
		this.fonts = context.get(ScreenSize.class);
		this.services = context.get(ServiceRegistry.class);
		this.wallet = services.find(GameState.class);
	}

	final ServiceLocator context;
	final AssetLibrary config;
	private final ScreenSize fonts;
	private ServiceRegistry services;
	private GameState wallet;

	@Override
	public void onChanged(UserRankList result) {
		// Stored even while no dialog exists, so the next show can fill the rows from it.
		this.result = result;
		if (dialog != null)
			dialog.setRecords(result.getRanks());
	}

	@Override
	public void onReset() {
		// Clears the visible rows but keeps the cached result, so a later show refills them from
		// the last list received.
		if (dialog != null)
			dialog.setRecords(null);
	}

	public void show(Stage stage) {
		if (dialog == null) {
			HistoryDialogConfig cfg = new HistoryDialogConfig();
			cfg.titleFont = config.titleFont;
			cfg.background = config.getBgLon();
			cfg.overlay = config.getPopupBgPatch();
			cfg.titlePadding = new Padding(0f, 5f, 0f, 2f);
			cfg.avatarTexture = config.getCloseIconDrawable();
			cfg.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			cfg.tableBackground = config.getLineThongBaoPatch();
			cfg.headerFont = config.font18;
			cfg.bodyFont = config.font18;
			dialog = new HistoryDialog(this, stage.getWidth(), stage.getHeight(), cfg);
		}
		dialog.show(stage, null);
		dialog.setSize(682, 444);
		// Records are applied after the resize and before centring; each call re-sorts the cached
		// list and rebuilds every row from it.
		if (result != null)
			dialog.setRecords(result.getRanks());
		dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2f, (stage.getHeight() - dialog.getHeight()) / 2f);
	}
}
