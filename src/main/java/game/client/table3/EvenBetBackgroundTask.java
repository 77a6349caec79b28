/*
 * A Runnable that sets the board's even area background to a nine-patch of the bet background
 * texture, keeping 16-pixel side and 8-pixel top and bottom borders unstretched.
 */
package game.client.table3;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.assets.TaiXiuTextures;

class EvenBetBackgroundTask implements Runnable {
    final BetBoard table;

    EvenBetBackgroundTask(BetBoard table2) {
        this.table = table2;
    }

    @Override
    public void run() {
        this.table.evenArea.setBackground(new NinePatchDrawable(new NinePatch(TaiXiuTextures.getInstance().betBackground, 16, 16, 8, 8)));
    }
}
