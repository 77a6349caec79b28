/*
 * Clears the old-password field's placeholder when the field gains keyboard focus, and restores it
 * when focus leaves an empty field.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class OldPasswordFocusListener extends FocusListener
{
	final ChangePasswordDialog dialog;

	OldPasswordFocusListener(ChangePasswordDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused)
	{
		if (focused)
		{
			if (dialog.oldPasswordField.getText().equalsIgnoreCase("M\u1eadt kh\u1ea9u c\u0169"))
			{
				dialog.oldPasswordField.setText("");
			}
		}
		else
		{
			// On losing focus, only an empty field gets the placeholder back; typed text stays.
			if (dialog.oldPasswordField.getText().equalsIgnoreCase(""))
			{
				dialog.oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
			}
		}
	}
}
