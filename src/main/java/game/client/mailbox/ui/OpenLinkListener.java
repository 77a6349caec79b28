/*
 * On a click, opens one announcement's email value as a URI; MailLinkListener creates it for the
 * entry just selected.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Announcement;

class OpenLinkListener extends ClickListener
{
	final MailLinkListener parent;
	final Announcement account;

	OpenLinkListener(MailLinkListener parent, Announcement account)
	{
		this.parent = parent;
		this.account = account;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		Gdx.net.openURI(account.getEmail());
	}
}
