/*
 * A Runnable that sets the board's threeWhiteArea background to a nine-patch of the odd/even
 * result texture, keeping 16-pixel side and 8-pixel top and bottom borders unstretched.
 */
package game.client.table3;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.TaiXiuTextures;

class ThreeWhiteResultBackgroundTask implements Runnable {
    final BetBoard table;

    ThreeWhiteResultBackgroundTask(BetBoard table2) {
        this.table = table2;
    }

    @Override
    public void run() {
        this.table.threeWhiteArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().oddEvenResultBackground, 16, 16, 8, 8)));
    }
}
