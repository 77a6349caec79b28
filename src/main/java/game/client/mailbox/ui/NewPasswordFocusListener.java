/*
 * Clears the new-password field's placeholder when the field gains keyboard focus, and puts the
 * placeholder back when focus leaves an empty field.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class NewPasswordFocusListener extends FocusListener
{
	final ChangePasswordDialog dialog;

	NewPasswordFocusListener(ChangePasswordDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused)
	{
		// The comparison ignores case, so text that differs from the placeholder only in case is
		// cleared too.
		if (focused)
		{
			if (dialog.newPasswordField.getText().equalsIgnoreCase("M\u1eadt kh\u1ea9u m\u1edbi"))
			{
				dialog.newPasswordField.setText("");
			}
		}
		else
		{
			if (dialog.newPasswordField.getText().equalsIgnoreCase(""))
			{
				dialog.newPasswordField.setText("M\u1eadt kh\u1ea9u m\u1edbi");
			}
		}
	}
}
