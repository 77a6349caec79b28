/*
 * A read-only confirmation dialog for a gold top-up, with a wrapping message line, two disabled
 * text fields, a close button and a submit button. setContent fills the fields and stores the
 * Telco choice. On submit, GoldTopUpConfirmListener reads the field texts and that Telco, so
 * setContent must run first. The padding comes from the background drawable's borders.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

import game.client.MailTexts;
import game.client.assets.AssetLibrary;
import game.client.chat.ui.Telco;
import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;
import game.client.loading.UiDecorator;
import game.client.net.sender.request.GameActions;

public class GoldTopUpDialog extends AvatarDialog {
	private final TextButton closeButton;

	private final Label headerLabel;
	private final AssetLibrary assets;
	/**
	 * Holds the key passed to setContent and is sent as the first topupCard argument.
	 */
	final TextField idField;
	/**
	 * Holds the email passed to setContent and is sent as the second topupCard argument.
	 */
	final TextField nameField;
	/**
	 * The last Telco given to setContent; it is null until then.
	 */
	Telco pendingRequest;
	private Label messageLabel;

	public GoldTopUpDialog(final String title, DialogStyle dialogStyle, AssetLibrary assets, GameActions service) {
		super(title, dialogStyle);
		this.assets = assets;
		// Each pad follows the background's border width; for example, a border of 20 on every
		// side gives bottom 20, top 102 and left and right 40 each.
		this.padBottom(dialogStyle.background.getBottomHeight() - 0);
		this.padTop(dialogStyle.background.getTopHeight() + 82);
		this.padRight(dialogStyle.background.getRightWidth() + 20);
		this.padLeft(dialogStyle.background.getLeftWidth() + 20);

		final Table formTable = new Table();
		LabelStyle style = new LabelStyle(assets.font18, Color.WHITE);

		messageLabel = new Label("", style);
		messageLabel.setWrap(true);

		headerLabel = new Label(MailTexts.nameHint() + ": ", style);
		idField = new TextField("", assets.getInputFieldStyle());
		// With touch disabled the field cannot be edited, so only setContent changes its text.
		idField.setTouchable(Touchable.disabled);

		Label lblTen = new Label(MailTexts.contentHint() + ": ", style);
		nameField = new TextField("", assets.getInputFieldStyle());
		nameField.setTouchable(Touchable.disabled);

		messageLabel.setAlignment(Align.center);
		formTable.defaults().padTop(10).padBottom(5);
		// The message spans both columns of the label-and-field grid below it.
		formTable.add(messageLabel).expand().fill().padLeft(5).padRight(5).colspan(2).padTop(10);
		formTable.row();
		formTable.add(headerLabel).padRight(15).left().padTop(10);
		// Each field gets a fixed width of 240 beside a label padded 15 on its right.
		formTable.add(idField).expandX().fillX().width(240).padTop(10);
		formTable.row();
		formTable.add(lblTen).padRight(15).left().padTop(10);
		formTable.add(nameField).expandX().fillX().width(240).padTop(10);
		this.getContentTable().add(formTable).expand().padLeft(5).padRight(5).padBottom(5).top().padTop(5);

		closeButton = UiDecorator.createTextButton("Đóng", assets.getButton1Style());
		closeButton.addListener(new DialogCloseListener(this));
		final Button submitButton = UiDecorator.createTextButton("Nạp Vàng", assets.getButton2Style());
		submitButton.addListener(new GoldTopUpConfirmListener(this, service));
		this.getContentTable().row();
		final Table footerTable = new Table();
		footerTable.add(closeButton).minWidth(160).height(46).expand().top();
		footerTable.add(submitButton).minWidth(160).height(46).expand().padLeft(5).top();
		this.getContentTable().add(footerTable).expand().padBottom(20);
	}

	/**
	 * From DialogController.update(status, method, amount, tab): status becomes the message,
	 * method goes to nameField, amount goes to idField and tab is kept for the confirm handler.
	 */
	public void setContent(String textContent, String email, String key, Telco blockType) {
		this.pendingRequest = blockType;
		messageLabel.setText(textContent);
		idField.setText(key);
		nameField.setText(email);

	}

}
