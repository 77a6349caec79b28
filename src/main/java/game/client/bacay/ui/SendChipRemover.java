/*
 * Runs when a sent chip's move ends and detaches its image; the owner reference is only stored.
 */
package game.client.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class SendChipRemover implements Runnable {

    final BacayChipEffectGroup owner;
    final Image image;

    SendChipRemover(BacayChipEffectGroup owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void run() {
        image.remove();
    }
}
