/*
 * On click, hands the support dialog's contactInfo string to the TextCallback registered in
 * GlobalServices, if one exists.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.http2.TextCallback;

class OpenSupportListener extends ClickListener {
    final SupportDialog dialog;

    OpenSupportListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // With no callback registered the click does nothing.
        if (GlobalServices.getServices().find(TextCallback.class) != null) {
            GlobalServices.getServices().find(TextCallback.class).onText(dialog.contactInfo);
        }
    }
}
