package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.net.sender.request.GameActions;
import game.client.ui.dialog.MessageToast;

/**
 * Sends the field texts once both are filled in. It then restores the placeholders and closes the
 * dialog.
 */
class ChangeButtonListener extends ClickListener
{
	final ChangePasswordDialog dialog;
	final GameActions actions;

	ChangeButtonListener(ChangePasswordDialog dialog, GameActions actions)
	{
		this.dialog = dialog;
		this.actions = actions;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		// Empty text and placeholder text both count as missing, and nothing is sent.
		if (dialog.oldPasswordField.getText().equalsIgnoreCase("") || dialog.oldPasswordField.getText().equalsIgnoreCase("M\u1eadt kh\u1ea9u c\u0169")
				|| dialog.newPasswordField.getText().equalsIgnoreCase("") || dialog.newPasswordField.getText().equalsIgnoreCase("M\u1eadt kh\u1ea9u m\u1edbi"))
		{
			GlobalServices.getServices().get(MessageToast.class).showFor("Vui l\u00f2ng nh\u1eadp m\u1eadt kh\u1ea9u", 2f);
			return;
		}
		actions.changePassword(dialog.oldPasswordField.getText(), dialog.newPasswordField.getText());
		// The placeholders are restored because the same dialog is reused on the next show.
		dialog.newPasswordField.setText("M\u1eadt kh\u1ea9u m\u1edbi");
		dialog.oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
		dialog.remove();
	}
}
