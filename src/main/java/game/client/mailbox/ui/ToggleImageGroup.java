/*
 * Holds two 90 by 37 icon images from the asset library. The first image gets a RestoreListener
 * and the second a DismissListener, each bound to this group. draw adds nothing beyond Group's own
 * drawing.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.assets.AssetLibrary;

public class ToggleImageGroup extends Group {
   Image soundIcon;
   Image vibrateIcon;

   public ToggleImageGroup(AssetLibrary assets) {
      this.soundIcon = new Image(assets.soundOnIcon);
      soundIcon.setSize(90, 37);
      this.vibrateIcon = new Image(assets.soundOffIcon);
      vibrateIcon.setSize(90, 37);
      // only the first image starts on the group
      addActor(soundIcon);
      soundIcon.addListener(new RestoreListener(this));
      vibrateIcon.addListener(new DismissListener(this));
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
   }
}
