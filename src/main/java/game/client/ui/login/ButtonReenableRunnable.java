/*
 * Delayed action that makes the login dialog's loginImage touchable again, reaching it through the
 * click listener's owner dialog.
 */
package game.client.ui.login;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class ButtonReenableRunnable implements Runnable {

    final LoginButtonClickListener owner;

    ButtonReenableRunnable(LoginButtonClickListener loginButtonClickListener) {
        this.owner = loginButtonClickListener;
    }

    @Override
    public void run() {
        owner.owner.loginImage.setTouchable(Touchable.enabled);
    }
}
