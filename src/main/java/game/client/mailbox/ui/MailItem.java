/*
 * Shows one wrapped text label as a table whose background switches between a selected and a
 * normal drawable. It starts with the normal one, and setSelected swaps them without keeping any
 * other state.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Displays the item in the list of emails.
 */
class MailItem extends Table
{
	private final Drawable selectedBackground;
	private final Drawable normalBackground;
	private final Label label;

	public MailItem(String text, Label.LabelStyle style, Drawable selectedBackground, Drawable normalBackground)
	{
		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
		label = new Label(text, style);
		label.setWrap(true);
		// The label fills its cell, so wrapping follows the width the list gives the item.
		add(label).padRight(5f).padLeft(10f).padTop(5f).padBottom(5f).expand().fill();
		setBackground(normalBackground);
	}

	public void setSelected(boolean b)
	{
		if (b)
		{
			setBackground(selectedBackground);
		}
		else
		{
			setBackground(normalBackground);
		}
	}
}
