/*
 * A Runnable that detaches its image from its parent when run. It ends each scattered chip's
 * flight, so finished chips do not stay on screen.
 */
package game.client.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageAction implements Runnable {
    final ChipGroup owner;
    final Image image;

    RemoveImageAction(ChipGroup owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void run() {
        image.remove();
    }
}
