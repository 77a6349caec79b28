/*
 * A click only clears the panel's current card selection through ReportPanel.clearSelection.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HelpClickListener extends ClickListener {
	final ReportPanel table;

	HelpClickListener(ReportPanel reportPanel) {
		this.table = reportPanel;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		table.clearSelection();
	}
}
