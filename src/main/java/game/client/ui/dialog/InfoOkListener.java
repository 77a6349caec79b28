/*
 * Handles the info popup's OK button by closing the popup and then running the one-shot okAction
 * stored in PopupManager.
 */
package game.client.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class InfoOkListener extends ClickListener {

    final PopupManager manager;
    InfoOkListener(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The action is taken and cleared first and run last, after the popup is gone, so a new
        // info popup it opens is not removed here.
        Runnable action = manager.okAction;
        manager.okAction = null;
        manager.hideInfo();
        manager.dismissCallbacks();
        if (action != null) {
            action.run();
        }
    }
}
