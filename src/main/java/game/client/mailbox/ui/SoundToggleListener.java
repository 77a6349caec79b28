/*
 * Click handler that flips the FeatureFlag held in the BasicServiceRegistry reached through
 * GlobalServices, then registers the value under FeatureFlag.class again.
 */
package game.client.mailbox.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GlobalServices;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.FeatureFlag;

class SoundToggleListener extends ClickListener {
   final SoundSettingsDialog owner;
   SoundToggleListener(SoundSettingsDialog owner) {
      this.owner = owner;
   }

   /**
    * Flips the flag and treats an unset value as off, so the first click sets it true.
    */
   @Override
   public void clicked(InputEvent event, float x, float y) {
      FeatureFlag flags = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
      if (flags != null) {
         // Null or false becomes true, and true becomes false.
         flags.setEnabled(flags.getEnabled() == null || !flags.getEnabled());
      }
      // Registers the flag again even when find returned null, so a null entry gets registered.
      GlobalServices.getServices().find(BasicServiceRegistry.class).register(FeatureFlag.class, flags);
   }
}
