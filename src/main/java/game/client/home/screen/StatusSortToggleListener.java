/*
 * Switches the header's status-column sort flag between 0 and 1 and re-sorts the gold rows with
 * comparator type 2, using the new flag as the direction.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StatusSortToggleListener extends ClickListener {

    final PlayerListHeader header;
    final PlayerListPanel panel;

    StatusSortToggleListener(PlayerListHeader header, PlayerListPanel playerListPanel) {
        this.header = header;
        this.panel = playerListPanel;
    }

    public void clicked(InputEvent event, float x, float y) {
        // Any nonzero flag resets to 0, so clicks alternate 1, 0, 1.
        if (header.statusSort == 0) //asc-desc
        {
            header.statusSort = 1;
        } else {
            header.statusSort = 0;
        }

        panel.sortGoldRows(2, header.statusSort);
    }
}
