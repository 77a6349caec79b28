/*
 * Action body run by CoinIconGroup.startSpin for the second half of its cycle. Each run sets the
 * spinner drawable to the star2 frame from AssetLibrary.
 */
package game.client.chat.ui;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GlobalServices;
import game.client.assets.AssetLibrary;

class CoinFrameTwoRunnable implements Runnable {
   final CoinIconGroup owner;

   CoinFrameTwoRunnable(CoinIconGroup owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.spinner.setDrawable(new TextureRegionDrawable(GlobalServices.getServices().find(AssetLibrary.class).star2));
   }
}
