/*
 * Click listener for one JackpotRecordRow. It looks up the row's Announcement in the map shared by
 * all rows of the same setData call and clears the selection on every row in that map. It then
 * shows the announcement's getToken text and shows or hides the link row depending on getEmail. It
 * selects its own row last.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.session.Announcement;

import java.util.Map;
import java.util.Set;

class RecordSelectListener extends ClickListener {
	final JackpotDialog dialog;
	final Map records;
	final JackpotRecordRow row;

	RecordSelectListener(JackpotDialog jackpotDialog, Map map, JackpotRecordRow recordAddress) {
		this.dialog = jackpotDialog;
		this.records = map;
		this.row = recordAddress;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Announcement account = (Announcement) records.get(row);

		for (JackpotRecordRow recordAddress : (Set<JackpotRecordRow>) records.keySet()) {
			recordAddress.setSelected(false);
		}

		dialog.descriptionLabel.setText(account.getToken());
		if (account.getEmail() != null) {
			dialog.linkLabel.setText(account.getEmail());
			// Earlier link listeners, the first account's included, are removed first, so only the
			// current account's link stays attached to the label.
			for (int i = dialog.linkLabel.getListeners().size - 1; i >= 0; i--) {
				if (dialog.linkLabel.getListeners().get(i) instanceof RecordLinkListener
						|| dialog.linkLabel.getListeners().get(i) instanceof HonorLinkListener) {
					dialog.linkLabel.removeListener(dialog.linkLabel.getListeners().get(i));
				}
			}
			dialog.linkLabel.addListener(new RecordLinkListener(this, account));
			dialog.linkRow.setVisible(true);
		} else {
			dialog.linkRow.setVisible(false);
		}

		row.setSelected(true);
	}
}
