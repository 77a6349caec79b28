/*
 * Info popup that sends any hide request through PopupManager.dismissCallbacks, which takes it off
 * the stage and clears pending confirm callbacks.
 */
package game.client.ui.dialog;

import game.client.hud.AvatarDialog;
import game.client.hud.DialogStyle;

class InfoDialog extends AvatarDialog {

    final PopupManager manager;
    InfoDialog(PopupManager manager, String hint, DialogStyle style) {
        super(hint, style);
        this.manager = manager;
    }

    @Override
    public void hide() {
        manager.dismissCallbacks();
    }
}
