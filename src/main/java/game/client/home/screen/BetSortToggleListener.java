/*
 * Toggles the header's bet-column sort flag between 0 and 1 on click and re-sorts the gold rows
 * with comparator type 1 in that direction.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BetSortToggleListener extends ClickListener {

    final PlayerListHeader header;
    final PlayerListPanel panel;

    BetSortToggleListener(PlayerListHeader header, PlayerListPanel playerListPanel) {
        this.header = header;
        this.panel = playerListPanel;
    }

    public void clicked(InputEvent event, float x, float y) {
        // The flag starts at 0, so the first click sorts with operator 1; any nonzero value flips
        // back to 0.
        if (header.betSort == 0) //asc-desc
            header.betSort = 1;
        else
            header.betSort = 0;

        panel.sortGoldRows(1, header.betSort);
    }
}
