/*
 * Builds a two-column table: a fixed-width scrolling list of MailItem rows and a scrolling,
 * wrapped text label. setMails rebuilds the rows and gives each one a click listener that calls
 * select. select clears every highlight through the items list, highlights the clicked row and
 * shows that mail's subtitle.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.client.GlobalServices;
import game.client.a.services.lobby.Event;
import game.client.assets.AssetLibrary;
import game.client.net.sender.request.GameActions;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab of the mailbox: the player's mails by title on the left, the selected mail's
 * text on the right. Selecting an unread mail tells the server it was seen.
 */
class MailListPanel extends Table
{
	private final AssetLibrary assets;
	private final Table mailList;
	final Label contentLabel;
	/**
	 * Kept in the same order as the rows in mailList, so index 0 is the row for mails.get(0).
	 */
	private final List<MailItem> items = new ArrayList<>();

	MailListPanel(AssetLibrary assets)
	{
		this.assets = assets;
		mailList = new Table();
		mailList.defaults().top();
		mailList.align(Align.top);
		contentLabel = new Label("", new Label.LabelStyle(assets.font15, Color.WHITE));
		contentLabel.setWrap(true);
		contentLabel.setAlignment(Align.topLeft);
		// The list column is 132 wide and grows only vertically, and the text column takes the
		// remaining space, 10 units to the right of it.
		add(new ScrollPane(mailList)).width(132).expandY().fillY().top();
		add(new ScrollPane(contentLabel)).expand().fill().padLeft(10).top();
	}

	/**
	 * Rebuilds the list; a null list empties it. The first mail is shown.
	 */
	public void setMails(List<Event> mails)
	{
		// All three are reset before the null check, so a null list still leaves no old rows,
		// items or text behind.
		mailList.clearChildren();
		items.clear();
		contentLabel.setText("");
		if (mails == null)
		{
			return;
		}
		Label.LabelStyle style = new Label.LabelStyle(assets.font15, Color.WHITE);
		for (final Event mail : mails)
		{
			// item and mail are final, so each listener captures the pair for its own row.
			final MailItem item = new MailItem(mail.getTitle(), style, assets.getTabNotifyActive(), assets.getTabNotifyNormal());
			item.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					select(item, mail);
				}
			});
			items.add(item);
			mailList.add(item).expandX().fillX().width(119f).height(58f).padTop(2.5f).top();
			mailList.row();
		}
		if (!items.isEmpty())
		{
			// The first mail is highlighted and shown without going through select, so showing the
			// list sends no seen notice for it.
			items.get(0).setSelected(true);
			contentLabel.setText(mails.get(0).getSubtitle());
		}
	}

	void select(MailItem item, Event mail)
	{
		for (MailItem it : items)
		{
			it.setSelected(false);
		}
		item.setSelected(true);
		contentLabel.setText(mail.getSubtitle());
		// A null open value counts as unread. The server is told the mail's number, and this
		// method does not set open itself.
		if (mail.getOpen() == null)
		{
			GlobalServices.getServices().get(GameActions.class).markMessageSeen(mail.getNumber());
		}
	}
}
