/*
 * Wraps a top-up panel and a card history table in an avatar dialog titled from MailTexts. The
 * controller supplies the locator, assets and registry. setNotice feeds reservation lists to the
 * history table, setMail feeds player state to the panel's balance, and switchTab picks the panel
 * tab.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.MailTexts;
import game.client.a.services.lobby.ReservationList;
import game.client.session.PlayerState;
import game.client.hud.AvatarDialog;
import game.client.chat.ui.CardHistoryTable;
import game.client.chat.ui.TopupPanel;

class MailboxWindow extends AvatarDialog
{
	final MailboxController controller;
	@SuppressWarnings("unused")
	private final MailboxStyle style;
	private CardHistoryTable cardHistory;
	private TopupPanel topupPanel;

	public MailboxWindow(MailboxController controller, float width, float height, MailboxStyle style)
	{
		super(MailTexts.getTitle(), style);
		this.controller = controller;
		this.style = style;
		cardHistory = new CardHistoryTable(controller.assets);
		topupPanel = new TopupPanel(controller.locator, controller.assets, cardHistory);
		getContentTable().setBackground(new TextureRegionDrawable(new TextureRegion(controller.assets.backgroundTexture)));
		getContentTable().add(topupPanel).expand().fill();
		// Shows any reservations already registered as soon as the window is built.
		if (controller.registry.find(ReservationList.class) != null)
		{
			setNotice(controller.registry.find(ReservationList.class));
		}
	}

	public void setMail(PlayerState playerState)
	{
		topupPanel.updateBalance(playerState);
	}

	public void setNotice(ReservationList items)
	{
		cardHistory.onChanged(items);
	}

	/**
	 * Page 2 opens the agent tab and 3 the history tab; any other value, such as 0 or 1, opens the
	 * top-up tab.
	 */
	public void switchTab(int page)
	{
		if (page == 2)
		{
			topupPanel.showAgentTab();
		}
		else if (page == 3)
		{
			topupPanel.showHistoryTab();
		}
		else
		{
			topupPanel.showTopupTab();
		}
	}
}
