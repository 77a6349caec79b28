/*
 * On click, starts a share through the GameListener service's notifyRoom. It passes a
 * ShareCallback, the current user's id, and the host, name and description of the table config
 * captured when the panel row was built.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.TableConfig;
import game.client.session.SessionRecord;
import game.client.net.listener.GameListener;

class ShareClickListener extends ClickListener {
	final TaskPanel panel;
	final Button button;
	/**
	 * This is the config from the refresh that created the listener; each refresh builds new
	 * buttons and listeners with the config current at that time.
	 */
	final TableConfig promo;

	ShareClickListener(TaskPanel panel, Button button, TableConfig promo) {
		this.panel = panel;
		this.button = button;
		this.promo = promo;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GlobalServices.getServices().get(GameListener.class).notifyRoom(new ShareCallback(this),
				GlobalServices.getServices().get(ServiceRegistry.class).find(SessionRecord.class).getUserId(),
				promo.getHost(), promo.getName(), promo.getDescription());
	}
}
