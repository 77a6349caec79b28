/*
 * Click handler that calls the table's resume method.
 */
package game.client.bacay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackButtonListener extends ClickListener {
    final BacayTable table;

    BackButtonListener(BacayTable bacayTable) {
        this.table = bacayTable;
    }

    /**
     * The event and the click coordinates are not used.
     */
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.table.resume();
    }
}
