/*
 * On a click, opens the email value of the list's first announcement as a URI through the
 * platform. MailboxDialog.setMail attaches it for the first list entry, so index 0 must hold an
 * Announcement.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Announcement;

import java.util.List;

class OpenFirstLinkListener extends ClickListener
{
	final MailboxDialog dialog;
	final List accounts;

	OpenFirstLinkListener(MailboxDialog dialog, List accounts)
	{
		this.dialog = dialog;
		this.accounts = accounts;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		Gdx.net.openURI(((Announcement) accounts.get(0)).getEmail());
	}
}
