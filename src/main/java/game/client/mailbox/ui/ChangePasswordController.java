/*
 * Builds and shows the password-change dialog, creating it on the first show call and reusing it
 * afterwards. The constructor takes the actions, assets and screen size from the locator. show
 * styles the dialog from the asset library, fixes its size, centres it on the locator's stage and
 * resets its fields.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.service.ServiceLocator;
import game.client.assets.AssetLibrary;
import game.client.hud.DialogStyle;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;
import game.client.net.sender.request.GameActions;

/**
 * Controller managing the change password dialog.
 */
public class ChangePasswordController
{
	private ChangePasswordDialog dialog;
	private final ServiceLocator locator;
	private final GameActions actions;
	private final AssetLibrary assets;
	private final ScreenSize screenSize;

	/**
	 * Creates a new controller.
	 * 
	 * @param locator the service locator.
	 */
	public ChangePasswordController(ServiceLocator locator)
	{
		this.locator = locator;
		actions = locator.get(GameActions.class);
		assets = locator.get(AssetLibrary.class);
		screenSize = locator.get(ScreenSize.class);
	}


	/**
	 * The message becomes the dialog title only when the dialog is first built; later calls reuse
	 * the existing dialog and ignore it.
	 */
	public void show(String message)
	{
		if (dialog == null)
		{
			DialogStyle style = new DialogStyle();
			style.titleFont = assets.titleFont;
			style.background = assets.getPopupBase();
			style.overlay = assets.getPopupBgPatch();
			style.titlePadding = new Padding(0f, 5f, 0f, 2f);
			style.avatarTexture = assets.getCloseIconDrawable();
			style.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			dialog = new ChangePasswordDialog(message, style, assets, actions);
			dialog.row();
			// Adds an empty row beneath the dialog content whose cell is at least 400 wide.
			dialog.add().minWidth(400);
		}
		Stage stage = locator.get(Stage.class);
		dialog.layout();
		dialog.setWidth(398);
		dialog.setHeight(305);
		// Centres the fixed 398 by 305 dialog; on a 1280 by 720 stage it lands at x 441, y 207.5.
		dialog.setPosition((stage.getWidth() - dialog.getWidth()) / 2f, (stage.getHeight() - dialog.getHeight()) / 2f);
		dialog.show(stage, null);
		// Runs after show, so every opening starts with both fields holding their placeholder
		// text.
		dialog.reset();
	}
}
