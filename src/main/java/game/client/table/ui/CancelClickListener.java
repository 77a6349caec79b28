/*
 * Handles a cancel click: only while the panel reports a pending turn does it send the give-up
 * command and hide the hint image.
 */
package game.client.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelClickListener extends ClickListener {
	final ReportPanel table;
	
	CancelClickListener(ReportPanel t) {
		this.table = t;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (table.hasPending()) {
			table.commands.giveUp();
			table.hintImage.setVisible(false);
		}
	}
}
