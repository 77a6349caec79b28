/*
 * Shows one record title in a wrapping label inside a Table whose background switches between two
 * drawables. A row starts with the normal background, and setSelected(true) swaps in the selected
 * one. Rows do not track each other, so RecordSelectListener deselects the other rows itself.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class JackpotRecordRow extends Table {
	private final Drawable selectedBackground;
	private final Drawable normalBackground;
	private final Label    label;

	public JackpotRecordRow(String title,
							Label.LabelStyle style,
							Drawable selBackground,
							Drawable normBackground) {
		selectedBackground = selBackground;
		normalBackground = normBackground;
		label = new Label(title, style);
		label.setWrap(true);

		add(label).padRight(5).padLeft(10).padTop(5).padBottom(5).expand().fill();
		setBackground(normalBackground);
	}

	public void setSelected(boolean isSelected) {
		if(isSelected) setBackground(selectedBackground);
		else setBackground(normalBackground);
	}
}
