/*
 * Click handler that returns control to the table screen by calling its resume method on every
 * click, with no checks and no state of its own.
 */
package game.client.table3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
    final TableScreen owner;

    BackClickListener(TableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Handle resume table button click
        owner.resume();
    }
}
