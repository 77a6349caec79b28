/*
 * Ends the center button's cooldown, reaching the button through the listener's screen: it enables
 * the button again and restores full opacity.
 */
package game.client.table4;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ButtonReenableTask implements Runnable {

    final ButtonCooldownListener listener;

    ButtonReenableTask(ButtonCooldownListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.screen.centerButton.setDisabled(false);
        this.listener.screen.centerButton.addAction(Actions.alpha(1.0f));
    }
}
