/*
 * On click, requests logs for the user of the session's first rank, or with a null id when there
 * is no session. It then shows the session handler on the Stage taken from the panel's registry.
 */
package game.client.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmSelectionListener extends ClickListener {
	final SicBoPanel panel;
	ConfirmSelectionListener(SicBoPanel panel) {
		this.panel = panel;
	}

	public void clicked(InputEvent event, float x, float y) {
		if (panel.session != null) {
			panel.roundService.requestLogs(panel.session.getRanks().get(0).getUserId());
		} else {
			panel.roundService.requestLogs((Integer) null);
		}
		panel.sessionHandler.show(panel.registry.get(Stage.class));
	}
}
