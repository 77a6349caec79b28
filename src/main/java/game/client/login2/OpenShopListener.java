/*
 * Click handler for a card's name area. On click it looks up the ProfilePresenter and the Stage in
 * the global services and shows the presenter on that Stage.
 */
package game.client.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.mailbox.ui.ProfilePresenter;

class OpenShopListener extends ClickListener {

	final CardPanelManager owner;

	OpenShopListener(CardPanelManager owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GlobalServices.getServices().get(ProfilePresenter.class).show(GlobalServices.getServices().get(Stage.class));
	}
}
