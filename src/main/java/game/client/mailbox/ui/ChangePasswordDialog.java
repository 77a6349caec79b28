/*
 * Lays out a form with two text fields and a submit button inside an avatar dialog. Each field
 * starts with placeholder text. Its focus listener clears that text on focus and restores it when
 * the field is left empty. The button's listener reads both fields, sends them through the game
 * actions and closes the dialog. reset puts the placeholders back, and the controller calls it
 * each time the dialog is shown.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.ui.dialog.TextInputField;
import game.client.net.sender.request.GameActions;
import game.client.loading.UiDecorator;

/**
 * Dialog containing the form to change password.
 */
public class ChangePasswordDialog extends AvatarDialog
{
	@SuppressWarnings("unused")
	private final AssetLibrary assets;
	/**
	 * Package-private so the focus listeners and the button listener can read and rewrite the
	 * text; a value equal to the placeholder counts as no input.
	 */
	final TextField oldPasswordField;
	final TextField newPasswordField;
	@SuppressWarnings("unused")
	private final TextButton changeButton;

	public ChangePasswordDialog(String message, DialogStyle style, AssetLibrary assets, GameActions actions)
	{
		super(message, style);
		this.assets = assets;
		// Insets follow the background nine-patch borders, plus 82 extra at the top and 20 extra
		// on each side.
		padBottom(style.background.getBottomHeight() - 0f);
		padTop(style.background.getTopHeight() + 82f);
		padRight(style.background.getRightWidth() + 20f);
		padLeft(style.background.getLeftWidth() + 20f);
		Table fieldTable = new Table();
		oldPasswordField = new TextInputField(GlobalServices.getServices(), "M\u1eadt kh\u1ea9u c\u0169", "M\u1eadt kh\u1ea9u c\u0169", assets.getInputFieldStyle());
		oldPasswordField.addListener(new OldPasswordFocusListener(this));
		newPasswordField = new TextInputField(GlobalServices.getServices(), "M\u1eadt kh\u1ea9u m\u1edbi", "M\u1eadt kh\u1ea9u m\u1edbi", assets.getInputFieldStyle());
		newPasswordField.addListener(new NewPasswordFocusListener(this));
		fieldTable.defaults().padTop(10).padBottom(5);
		fieldTable.add(oldPasswordField).width(305);
		fieldTable.row();
		fieldTable.add(newPasswordField).width(305);
		getContentTable().add(fieldTable).expand().padLeft(5).padRight(5).top();
		changeButton = UiDecorator.createTextButton("\u0110\u1ed5i m\u1eadt kh\u1ea9u", assets.getButton1Style());
		changeButton.addListener(new ChangeButtonListener(this, actions));
		getButtonTable().add(changeButton).expand().minWidth(305).height(46).top().padBottom(20);
	}

	/**
	 * Writes the placeholders back into both fields, which the change button's check treats as
	 * empty.
	 */
	public void reset()
	{
		newPasswordField.setText("M\u1eadt kh\u1ea9u m\u1edbi");
		oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
	}
}
