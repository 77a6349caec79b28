/*
 * Click handler that detaches the table screen's secondaryButton from its parent. Once the button
 * is removed, further calls have no visible effect.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RemoveDialogListener extends ClickListener {
    final TableScreen owner;

    RemoveDialogListener(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.secondaryButton.remove();
    }
}
