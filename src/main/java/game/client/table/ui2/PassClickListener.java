/*
 * On click, if the hand panel has a pending action, gives up through the table context with the
 * pending bytes and hides the turn marker; otherwise does nothing.
 */
package game.client.table.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PassClickListener extends ClickListener {

	final HandPanel table;

	PassClickListener(HandPanel table) {
		this.table = table;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (table.hasPendingAction()) {
			table.tableContext.giveUp(table.pendingBytes);
			table.turnMarker.setVisible(false);
		}
	}
}
