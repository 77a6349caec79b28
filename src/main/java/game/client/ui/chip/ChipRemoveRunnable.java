/*
 * Detaches a flying chip image from its parent; ChipStack runs it once the image reaches the
 * target.
 */
package game.client.ui.chip;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ChipRemoveRunnable implements Runnable {
    final Image image;
    final ChipStack owner;

     ChipRemoveRunnable(ChipStack chipStack, Image image) {
        this.owner = chipStack;
        this.image = image;
    }

    @Override
    public void run() {
        this.image.remove();
    }
}
