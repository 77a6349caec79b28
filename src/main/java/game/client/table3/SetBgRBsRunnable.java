/*
 * Deferred step that gives the board's threeRedArea a nine-patch background from the
 * betBackgroundBe texture. Left and right borders are 16 pixels, top and bottom are 8.
 */
package game.client.table3;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.TaiXiuTextures;

class SetBgRBsRunnable implements Runnable {
    final BetBoard owner;

    SetBgRBsRunnable(BetBoard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.threeRedArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 16, 16, 8, 8)));
    }
}
