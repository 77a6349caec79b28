/*
 * Alternates the header's table-column sort flag between 0 and 1 per click and rebuilds the gold
 * rows sorted by comparator type 0 in that direction.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TableSortToggleListener extends ClickListener {

    final PlayerListHeader header;
    final PlayerListPanel panel;

    TableSortToggleListener(PlayerListHeader header, PlayerListPanel playerListPanel) {
        this.header = header;
        this.panel = playerListPanel;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (header.tableSort == 0) //asc-desc
            header.tableSort = 1;
        else
            header.tableSort = 0;

        // The same TableComparator types drive all four header columns, numbered 0 through 3.
        panel.sortGoldRows(0, header.tableSort);
    }
}
