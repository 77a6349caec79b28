/*
 * Show button handler: hides the left table and shows the selection panel on the stage, 140 units
 * right of the player card's right edge and 5 below the panel's bottom; dealCards makes the left
 * table visible again.
 */
package game.client.board.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.bacay.ui.BacayBetPanel;

class ShowSelectionListener extends ClickListener {
	
	final DealPanel panel;
	final BacayBetPanel selection;
	
	ShowSelectionListener(DealPanel panel, BacayBetPanel selection) {
		this.panel = panel;
		this.selection = selection;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.leftTable.setVisible(false);
		selection.show(panel.getStage(), panel);
		selection.setPosition(panel.model.getX() + panel.model.getWidth() + 20 + 120, -5);
	}

}
