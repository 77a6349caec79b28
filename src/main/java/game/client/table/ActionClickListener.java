/*
 * Click listener that ignores the event and its coordinates and calls the owning table screen's
 * resume method on every click.
 */
package game.client.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener
    extends ClickListener {

    ActionClickListener(LiengTableScreen liengtablescreen) {
        super();
        owner = liengtablescreen;
    }

    public void clicked(InputEvent inputevent, float f, float f1) {
        owner.resume();
    }

    final LiengTableScreen owner;
}
