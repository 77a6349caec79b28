/*
 * Switches the mailbox dialog to its message tab through showMessages when the tab is clicked.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MessageTabListener extends ClickListener
{
	final MailboxDialog dialog;

	MessageTabListener(MailboxDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		dialog.showMessages();
	}
}
