/*
 * Yes/no popup driven by PopupManager. The yes button carries true and the no button false, and
 * result runs yesAction or the one-shot cancelAction to match.
 */
package game.client.ui.dialog;

import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;

class ConfirmDialog extends AvatarDialog {

    final PopupManager manager;
    ConfirmDialog(PopupManager manager, String hint, DialogStyle style) {
        super(hint, style);
        this.manager = manager;
    }

    @Override
    protected void result(Object object) {
        if (object == Boolean.TRUE) {
            manager.yesAction.run();
            manager.hideConfirm();
        } else {
            // hideConfirm is called directly instead of dismissCallbacks, so cancelAction is still
            // set when dismissWithCallback runs it.
            manager.hideConfirm();
            dismissWithCallback();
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
