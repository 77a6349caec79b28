/*
 * On a click, makes its item the only selected entry and shows that item's announcement in the
 * dialog. The map is the one built by MailboxDialog.setMail, which links every item of that list
 * to its announcement.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Announcement;

import java.util.Map;
import java.util.Set;

class MailLinkListener extends ClickListener
{
	final MailboxDialog dialog;
	final Map accountMap;
	final MailItem item;

	MailLinkListener(MailboxDialog dialog, Map accountMap, MailItem item)
	{
		this.dialog = dialog;
		this.accountMap = accountMap;
		this.item = item;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		Announcement account = (Announcement) accountMap.get(item);
		// Clears every item in the shared map before this one is selected at the end, so exactly
		// one item stays highlighted.
		for (MailItem it : (Set<MailItem>) accountMap.keySet())
		{
			it.setSelected(false);
		}
		dialog.contentLabel.setText(account.getToken());
		// An announcement with no email hides the link box instead of leaving the previous link
		// showing.
		if (account.getEmail() != null)
		{
			dialog.linkLabel.setText(account.getEmail());
			dialog.setLinkListener(new OpenLinkListener(this, account));
			dialog.linkBox.setVisible(true);
		}
		else
		{
			dialog.linkBox.setVisible(false);
		}
		item.setSelected(true);
	}
}
