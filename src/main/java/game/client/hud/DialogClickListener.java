/*
 * Click handler shared by AvatarDialog's avatar and overlay. It closes the on-screen keyboard and
 * calls hide(null), which removes the dialog at once through AvatarDialog.remove, so the overlay
 * goes too.
 */
package game.client.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DialogClickListener extends ClickListener {
    final AvatarDialog owner;

    DialogClickListener(AvatarDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.input.setOnscreenKeyboardVisible(false);
        this.owner.hide(null);
    }
}
