/*
 * PairCallback that ShowRechargeListener registers; onPair reaches the platform code through the
 * listener's screen context and passes both strings plus a numeric tag to GameActions.
 */
package game.client.home.screen;

import game.client.http2.PairCallback;
import game.client.net.sender.request.GameActions;
import game.client.platform.Platform;
import game.client.platform.PlatformService;

/**
 * Forwards the two submitted values to the server, tagged 1 on Android and 2 on iOS
 */
class PaymentCallback implements PairCallback {

    final ShowRechargeListener listener;

    PaymentCallback(ShowRechargeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPair(String payload, String signature) {
        if (listener.screen.context.find(PlatformService.class).getInfo().getCode() == Platform.ANDROID) {
            listener.screen.context.find(GameActions.class).iapGoogle(payload, signature, 1);
        } else if (listener.screen.context.find(PlatformService.class).getInfo().getCode() == Platform.IOS) {
            listener.screen.context.find(GameActions.class).iapGoogle(payload, signature, 2);
        }
    }
}
