/*
 * Click listener that passes one Announcement's getEmail value to Gdx.net.openURI.
 * RecordSelectListener attaches a new one to the link label for each record that is clicked.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Announcement;

class RecordLinkListener extends ClickListener {
	final RecordSelectListener parent;
	final Announcement account;

	RecordLinkListener(RecordSelectListener recordSelectListener, Announcement account) {
		this.parent = recordSelectListener;
		this.account = account;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Gdx.net.openURI(account.getEmail());
	}
}
