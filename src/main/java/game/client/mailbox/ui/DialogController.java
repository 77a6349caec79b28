/*
 * Builds one GoldTopUpDialog lazily and reuses it. On the first show it is created with a style
 * taken from AssetLibrary; every show then sizes it to 398 by 330, centres it on the Stage from
 * the ServiceLocator and shows it. update fills the dialog and stores the Telco value that
 * GoldTopUpConfirmListener later sends.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.assets.AssetLibrary;
import game.client.chat.ui.Telco;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;
import game.client.net.sender.request.GameActions;
import game.client.screen.state.ScreenSize;
import game.client.service.ServiceLocator;

public class DialogController {

	private final GameActions service;
	private final ServiceLocator assets;
	private final ScreenSize userService;
	private final AssetLibrary skinResources;
	/**
	 * Null until the first show; update does nothing while it is null, so content pushed before
	 * the first show is dropped.
	 */
	private GoldTopUpDialog dialog;

	public DialogController(ServiceLocator assets) {
		this.assets = assets;
		this.service = assets.get(GameActions.class);
		this.skinResources = assets.get(AssetLibrary.class);
		this.userService = assets.get(ScreenSize.class);
	}

	public void show(final String title) {
		// The title is used only when the dialog is first built; later calls keep that dialog and
		// its title.
		if (dialog == null) {
			DialogStyle dialogStyle = new DialogStyle();
			dialogStyle.titleFont = skinResources.titleFont;
			dialogStyle.background = skinResources.getLoginBackground();

			dialogStyle.overlay = skinResources.getPopupBgPatch();

			dialogStyle.titlePadding = new Padding(0f, 5f, 0f, 2f);
			dialogStyle.avatarTexture = skinResources.getCloseIconDrawable();
			dialogStyle.avatarPadding = new Padding(0f, 0f, 0f, 0f);

			dialog = new GoldTopUpDialog(title, dialogStyle, skinResources, service);
			dialog.row();
			dialog.add().minWidth(400);
		}

		final Stage stage = assets.get(Stage.class);
		dialog.layout();
		dialog.setWidth(398);
		dialog.setHeight(330);
		// Centres the dialog: a 1280x720 stage gives x = (1280 - 398) / 2 = 441 and y = (720 -
		// 330) / 2 = 195.
		dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2, (stage.getHeight() - dialog.getHeight()) / 2);
		dialog.show(stage, null);
	}

	public void update(String status, String method, String amount, Telco tab) {
		if (dialog != null) {
			dialog.setContent(status, method, amount, tab);
		}
	}

}
