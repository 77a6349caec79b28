/*
 * Receives a receipt and signature pair and forwards it through GameActions.iapGoogle with a fixed
 * third argument of 1. This happens only on Android or iOS; on any other platform the pair is
 * dropped.
 */
package game.client.mailbox.ui;

import game.client.http2.PairCallback;
import game.client.net.sender.request.GameActions;
import game.client.platform.Platform;
import game.client.platform.PlatformService;

class TransferCallback implements PairCallback {
    final TransferStartListener transferStart;

    TransferCallback(TransferStartListener transferStart) {
        this.transferStart = transferStart;
    }

    @Override
    public void onPair(String receipt, String signature) {
        // The platform and GameActions are reached through the screen of the TransferStartListener
        // that registered this callback.
        if (transferStart.screen.context.get(PlatformService.class).getInfo().getCode() == Platform.ANDROID) {
            transferStart.screen.context.get(GameActions.class).iapGoogle(receipt, signature, 1);

        } else if (transferStart.screen.context.get(PlatformService.class).getInfo().getCode() == Platform.IOS) {
            transferStart.screen.context.get(GameActions.class).iapGoogle(receipt, signature, 1);
        }
    }
}
