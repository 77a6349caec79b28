/*
 * Click listener that passes the getEmail value of the first Announcement in its list to
 * Gdx.net.openURI. JackpotDialog.setData attaches it to the link label for the first record.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Announcement;

import java.util.List;

class HonorLinkListener extends ClickListener {
	final JackpotDialog dialog;
	final List links;
	HonorLinkListener(JackpotDialog jackpotDialog, List links) {
		this.dialog = jackpotDialog;
		this.links = links;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Gdx.net.openURI(((Announcement)links.get(0)).getEmail());
	}
}
