/*
 * Keeps the latest SessionList delivered through the ServiceListener callbacks and shows it in a
 * TopRichDialog. The dialog is created lazily on the first show call, with a TopRichStyle filled
 * from the AssetLibrary, and is then reused. onChanged and onReset push data into the dialog only
 * once it exists, and every show applies the stored list again, so a list that arrives before the
 * first show is not lost. skinAssets is package-visible because TopRichDialog reads its tab and
 * icon assets through the controller.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.SessionList;
import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;

public class JackpotController implements ServiceListener<SessionList> {
	private SessionList         jackpotData;
	private TopRichDialog              dialog;
	private final ServiceLocator        app;
	final         AssetLibrary          skinAssets;
	private final ScreenSize          baseSkin;
	private       ServiceRegistry playerService;
	private       GameState       player;

	public JackpotController(ServiceLocator mainApp) {
		this.app = mainApp;
		skinAssets = mainApp.get(AssetLibrary.class);
		baseSkin = mainApp.get(ScreenSize.class);
		playerService = mainApp.get(ServiceRegistry.class);
		player = playerService.find(GameState.class);
	}

	@Override
	public void onChanged(SessionList accountList) {
		jackpotData = accountList;

		if (dialog != null) {
			dialog.setData(accountList);
		}
	}

	@Override
	public void onReset() {
		// Only the dialog is cleared; jackpotData keeps the last list, so the next show displays
		// it again.
		if (dialog != null) {
			dialog.setData(null);
		}
	}

	public void show(Stage stage) {
		// The dialog is built on first show and reused afterwards
		if (dialog == null) {
			TopRichStyle dialogStyle = new TopRichStyle();
			dialogStyle.titleFont = skinAssets.titleFont;
			dialogStyle.background = skinAssets.getBgLon();
			dialogStyle.overlay = skinAssets.getPopupBgPatch();
			dialogStyle.titlePadding = new Padding(0f, 5f, 0f, 2f);
			dialogStyle.avatarTexture = skinAssets.getCloseIconDrawable();
			dialogStyle.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			dialogStyle.background3 = skinAssets.getLineThongBaoPatch();
			dialogStyle.labelFont = skinAssets.font18;
			dialogStyle.tabFont = skinAssets.font18;
			dialog = new TopRichDialog(this, stage.getWidth(), stage.getHeight(), dialogStyle);
		}

		dialog.show(stage, null);
		dialog.setData(jackpotData);
		// The size is set after show, and the position is derived from that size, so each call
		// centers the dialog again: on a 1280 by 720 stage it lands at ((1280 - 682) / 2, (720 -
		// 444) / 2) = (299, 138).
		dialog.setSize(682, 444);
		dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2,
						   (stage.getHeight() - dialog.getHeight()) / 2);
	}
}
