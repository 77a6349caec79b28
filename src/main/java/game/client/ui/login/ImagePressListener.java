/*
 * Touch-down plays a short pulse on the given image; touch-up opens the owner's account login
 * dialog.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ImagePressListener extends ActorGestureListener {
    final LoginScreen owner;
    final Image image;

    ImagePressListener(LoginScreen owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Relative scaling: 1.0 rises to 1.1 over 0.07 seconds and falls back over another 0.07,
        // ending where it started.
        this.image.addAction(Actions.sequence(Actions.scaleBy(0.1F, 0.1F, 0.07F), Actions.scaleBy(-0.1F, -0.1F, 0.07F)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.accountLogin.show();
    }
}
