/*
 * Receives a pair of strings and passes them to the same GameActions call with a fixed third
 * argument of 1 when PlatformService reports Android or iOS. Other platform codes make no call. It
 * reaches the services through its DealerScreenListener owner's panel.
 */
package game.client.chat.ui;

import game.client.http2.PairCallback;
import game.client.net.sender.request.GameActions;
import game.client.platform.Platform;
import game.client.platform.PlatformService;

class SdkCallback implements PairCallback {
   final DealerScreenListener owner;

   SdkCallback(DealerScreenListener owner) {
      this.owner = owner;
   }

   @Override
   public void onPair(String first, String second) {
      if(this.owner.panel.services.find(PlatformService.class).getInfo().getCode() == Platform.ANDROID) {
         this.owner.panel.services.find(GameActions.class).iapGoogle(first, second, 1);
      } else if(this.owner.panel.services.find(PlatformService.class).getInfo().getCode() == Platform.IOS) {
         this.owner.panel.services.find(GameActions.class).iapGoogle(first, second, 1);
      }

   }
}
