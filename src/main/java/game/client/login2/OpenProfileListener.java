/*
 * Click handler for a card's badge. On click it fetches the DepositController and the Stage from
 * the global services and shows the controller on that Stage.
 */
package game.client.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.mailbox.ui.DepositController;

class OpenProfileListener extends ClickListener {

	final CardPanelManager owner;

	OpenProfileListener(CardPanelManager owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GlobalServices.getServices().get(DepositController.class).show(GlobalServices.getServices().get(Stage.class));
	}
}
