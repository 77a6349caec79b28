/*
 * Keeps the latest player state from the service listener callbacks and shows a gift dialog on
 * request. The constructor fetches assets, screen size and the service registry from the locator,
 * and reads the game state from that registry. show builds the dialog once, styled from the asset
 * library and sized from the stage of that first call. On every call it then shows, sizes and
 * centres the dialog.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.GameState;
import game.client.session.PlayerState;
import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;

/**
 * A controller of the info dialog.
 */
public class InfoController implements ServiceListener<PlayerState>
{
	/**
	 * Replaced on each onChanged call.
	 */
	private PlayerState playerState;
	private GiftDialog giftDialog;
	private final ServiceLocator locator;
	final AssetLibrary assets;
	@SuppressWarnings("unused")
	private final ScreenSize screenSize;
	ServiceRegistry registry;
	@SuppressWarnings("unused")
	private GameState gameState;

	/**
	 * Creates a new controller for the info popup.
	 * 
	 * @param locator the service locator.
	 */
	public InfoController(ServiceLocator locator)
	{
		this.locator = locator;
		assets = locator.get(AssetLibrary.class);
		screenSize = locator.get(ScreenSize.class);
		registry = locator.get(ServiceRegistry.class);
		gameState = registry.find(GameState.class);
	}

	@Override
	public void onChanged(PlayerState playerState)
	{
		this.playerState = playerState;
	}

	@Override
	public void onReset()
	{
		if (giftDialog != null)
		{
		}
	}

	public void show(Stage stage)
	{
		if (giftDialog == null)
		{
			GiftDialogStyle style = new GiftDialogStyle();
			style.titleFont = assets.titleFont;
			style.background = assets.getBgLon();
			style.overlay = assets.getPopupBgPatch();
			style.titlePadding = new Padding(0f, 5f, 0f, 2f);
			style.avatarTexture = assets.getCloseIconDrawable();
			style.avatarPadding = new Padding(0f, 0f, 0f, 0f);
			style.icon = assets.getLineThongBaoPatch();
			style.headerFont = assets.font18;
			style.bodyFont = assets.semiboldFont;
			// The stage width and height are passed only here, on the first show, so later calls
			// don't rebuild the dialog with a new stage size.
			giftDialog=new GiftDialog(this,stage.getWidth(),stage.getHeight(),style);
		}
		giftDialog.show(stage, null);
		giftDialog.setWidth(600);
		// The width is fixed at 600, while the height follows the dialog's preferred height for
		// its content.
		giftDialog.setHeight(giftDialog.getPrefHeight());
		// Centring uses the final size, so it must follow both setters; for a 1280 by 720 stage
		// and a preferred height of 400 the dialog goes to x 340, y 160.
		giftDialog.setPosition((stage.getWidth() - giftDialog.getWidth()) / 2f, (stage.getHeight() - giftDialog.getHeight()) / 2f);
	}
}
