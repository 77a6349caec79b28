/*
 * A Runnable that sets the board's threeWhiteArea background to a nine-patch of betBackgroundBe,
 * keeping 16-pixel side and 8-pixel top and bottom borders unstretched while the middle stretches.
 */
package game.client.table3;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.TaiXiuTextures;

class ThreeWhiteBetBackgroundTask implements Runnable {
    final BetBoard table;

    ThreeWhiteBetBackgroundTask(BetBoard table2) {
        this.table = table2;
    }

    @Override
    public void run() {
        this.table.threeWhiteArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackgroundBe, 16, 16, 8, 8)));
    }
}
