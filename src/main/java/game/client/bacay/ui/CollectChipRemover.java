/*
 * Runs when a collected chip's move ends and detaches its image from the parent; the owner
 * reference is only stored.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class CollectChipRemover implements Runnable {

    final BacayChipEffectGroup owner;
    final Image image;

    CollectChipRemover(BacayChipEffectGroup owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void run() {
        image.remove();
    }
}
