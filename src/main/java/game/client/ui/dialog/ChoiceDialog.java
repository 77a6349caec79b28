/*
 * Choice popup that treats an Integer dialog result as a position in the manager's choiceActions
 * list. Closing it runs any pending cancel action once and then clears it.
 */
package game.client.ui.dialog;

import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;

class ChoiceDialog extends AvatarDialog {

    final PopupManager manager;
    ChoiceDialog(PopupManager manager, String hint, DialogStyle style) {
        super(hint, style);
        this.manager = manager;
    }

    @Override
    protected void result(Object object) {
        if (object instanceof Integer) {
            // The index matches button order, because showChoice fills choiceActions in the same
            // loop that adds the buttons.
            int index = (int) object;
            manager.choiceActions.get(index).run();
            manager.hideChoice();
        }
        manager.dismissCallbacks();
    }

    @Override
    public void hide() {
        dismissWithCallback();
        manager.dismissCallbacks();
    }

    private void dismissWithCallback() {
        if (manager.cancelAction != null) {
            manager.cancelAction.run();
            manager.cancelAction = null;
        }
        manager.dismissCallbacks();
    }
}
