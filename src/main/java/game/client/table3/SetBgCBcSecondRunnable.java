/*
 * Deferred step that sets evenArea to the same oddEvenResultBackground nine-patch as
 * SetBgCBcRunnable, with 16-pixel side borders and 8-pixel top and bottom borders.
 */
package game.client.table3;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.TaiXiuTextures;

class SetBgCBcSecondRunnable implements Runnable {
    final BetBoard owner;

    SetBgCBcSecondRunnable(BetBoard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.evenArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().oddEvenResultBackground, 16, 16, 8, 8)));
    }
}
