/*
 * Switches the mailbox dialog to its notification tab through showNotifications when the tab is
 * clicked.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NotificationTabListener extends ClickListener
{
	final MailboxDialog dialog;

	NotificationTabListener(MailboxDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		dialog.showNotifications();
	}
}
