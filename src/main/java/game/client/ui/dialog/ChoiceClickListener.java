/*
 * Click handler for one option button in the choice popup. It looks up the option's action by key
 * in the caller's map, runs it, then closes the choice popup and clears pending confirm callbacks.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

class ChoiceClickListener extends ClickListener {

    final PopupManager manager;
    final Map choices;
    final String key;
    ChoiceClickListener(PopupManager manager, Map options, String key) {
        this.manager = manager;
        this.choices = options;
        this.key = key;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((Runnable) choices.get(key)).run();
        manager.hideChoice();
        manager.dismissCallbacks();
    }
}
