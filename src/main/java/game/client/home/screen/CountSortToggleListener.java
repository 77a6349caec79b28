/*
 * Flips the header's count-column sort flag between 0 and 1 on each click and re-sorts the gold
 * rows with comparator type 3, using that flag as the direction.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CountSortToggleListener extends ClickListener {

    final PlayerListHeader header;
    final PlayerListPanel panel;

    CountSortToggleListener(PlayerListHeader header, PlayerListPanel playerListPanel) {
        this.header = header;
        this.panel = playerListPanel;
    }

    public void clicked(InputEvent event, float x, float y) {
        // Starting at 0, the first click sorts with operator 1 and a second click restores 0.
        if (header.countSort == 0) //asc-desc
        {
            header.countSort = 1;
        } else {
            header.countSort = 0;
        }

        panel.sortGoldRows(3, header.countSort);
    }
}
