/*
 * Relays player state and reservation lists into a mailbox window that is built on the first show.
 * It also keeps the merged reservation list in the service registry, so a window shown later reads
 * notices received before it existed. Until the window exists, onChanged, setPage and hide do
 * nothing, and setNotices only updates the registry.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.service.ServiceLocator;
import game.client.a.services.ServiceListener;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.ReservationList;
import game.client.session.PlayerState;
import game.client.assets.AssetLibrary;
import game.client.hud.Padding;
import game.client.screen.state.ScreenSize;

/**
 * Shows/hides the message boxes.
 */
public class MailboxController implements ServiceListener<PlayerState>
{
	private MailboxWindow window;
	final ServiceLocator locator;
	final AssetLibrary assets;
	private final ScreenSize screenSize;
	ServiceRegistry registry;

	/**
	 * Creates a new controller for the mailbox widget.
	 * 
	 * @param locator the service locator.
	 */
	public MailboxController(ServiceLocator locator)
	{
		this.locator = locator;
		assets = locator.get(AssetLibrary.class);
		screenSize = locator.get(ScreenSize.class);
		registry = locator.get(ServiceRegistry.class);
	}

	@Override
	public void onChanged(PlayerState playerState)
	{
		if (window != null)
		{
			window.setMail(playerState);
		}
	}

	/**
	 * A null list clears the window's notices and leaves the registered list as it is. Otherwise
	 * the new reservations are added to the registered list through its getReservations, or the
	 * incoming list is registered when none exists yet. The result is then registered again and
	 * shown.
	 */
	public void setNotices(ReservationList items)
	{
		if (items == null)
		{
			if (window != null)
			{
				window.setNotice((ReservationList) null);
			}
		}
		else
		{
			ReservationList resList = registry.find(ReservationList.class);
			if (resList != null)
			{
				resList.getReservations().addAll(items.getReservations());
			}
			else
			{
				resList = items;
			}
			registry.register(ReservationList.class, resList);
			if (window != null)
			{
				window.setNotice(resList);
			}
		}
	}

	/**
	 * MailboxWindow.switchTab maps page numbers to tabs.
	 */
	public void setPage(int page)
	{
		if (window != null)
		{
			window.switchTab(page);
		}
	}

	@Override
	public void onReset()
	{
		if (window != null)
		{
		}
	}

	public void show(Stage stage)
	{
		if (window == null)
		{
			MailboxStyle style = new MailboxStyle();
			style.titleFont = assets.titleFont;
			style.background = assets.getPopupBase();
			style.overlay = assets.getPopupBgPatch();
			style.titlePadding = new Padding(0f, 5f, 0f, 2f);
			style.avatarTexture = assets.getCloseIconDrawable();
			style.avatarPadding = new Padding(0f, 5f, 0f, 0f);
			style.dividerBackground = assets.getLineThongBaoPatch();
			style.bodyFont = assets.font18;
			style.smallFont = assets.font18;
			style.footerBackground = assets.getHotlineBackground();
			window = new MailboxWindow(this, stage.getWidth(), stage.getHeight(), style);
		}
		window.show(stage, null);
		// The window is sized to the whole stage, so the centring below gives x and y of 0, e.g.
		// (1280 - 1280) / 2.
		window.setSize(stage.getWidth(), stage.getHeight());
		// Notices and balance are refreshed from the registry on every show, not only when the
		// window is created.
		window.setNotice(registry.find(ReservationList.class));
		window.setMail(registry.find(PlayerState.class));
		window.setPosition((stage.getWidth() - window.getWidth()) / 2f, (stage.getHeight() - window.getHeight()) / 2f);
	}

	public void hide()
	{
		if (window != null)
		{
			window.handleBack();
		}
	}
}
