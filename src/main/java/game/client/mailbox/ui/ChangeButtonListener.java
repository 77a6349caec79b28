package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.net.sender.request.GameActions;

/**
 * Sends the field texts exactly as they are, which may still be the placeholders. It then restores
 * the placeholders and closes the dialog.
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
		actions.changePassword(dialog.oldPasswordField.getText(), dialog.newPasswordField.getText());
		// The placeholders are restored because the same dialog is reused on the next show.
		dialog.newPasswordField.setText("M\u1eadt kh\u1ea9u m\u1edbi");
		dialog.oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
		dialog.remove();
	}
}
