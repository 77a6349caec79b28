/*
 * Click handler that closes the table's config view and then removes the continue button from its
 * parent.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseButtonListener extends ClickListener {
    final BacayTable table;

    CloseButtonListener(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.table.tableConfig.close();
        this.table.continueButton.remove();
    }
}
