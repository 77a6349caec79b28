/*
 * Undoes FadeOutClickListener's dimming once its two-second delay action runs, making the target
 * touchable again and setting its alpha back to 1.
 */
package game.client.home.screen;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeInRunnable implements Runnable {
    final FadeOutClickListener listener;

    FadeInRunnable(FadeOutClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.target.setTouchable(Touchable.enabled);
        listener.target.addAction(Actions.alpha(1.0F));
    }
}
