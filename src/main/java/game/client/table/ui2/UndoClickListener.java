/*
 * Click listener that clears the HandPanel's selection and disables its sort button, matching
 * CardSelectListener, which disables it whenever no card is selected.
 */
package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UndoClickListener extends ClickListener {

	final HandPanel table;

	UndoClickListener(HandPanel table) {
		this.table = table;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		table.clearSelection();
		table.sortButton.setDisabled(true);
	}
}
