/*
 * Receives the paired product id and data once a purchase started by CardPurchaseListener is
 * answered, hides the loading spinner, and passes the result to the panel's payment service.
 */
package game.client.chat.ui;

import game.client.ui.dialog.LoadingSpinner;
import game.client.ui.dialog.MessageToast;
import game.client.http2.PairCallback;
import game.client.platform.Platform;
import game.client.platform.PlatformService;

class PurchaseCallback implements PairCallback {
    final CardPurchaseListener parent;

    PurchaseCallback(CardPurchaseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPair(String productId, String data) {
        parent.panel.gameContext.get(LoadingSpinner.class).hide();
        // On Android both values and a count of 1 go to iapGoogle; the success toast appears only
        // on the other branch.
        if (parent.panel.gameContext.get(PlatformService.class).getInfo().getPlatform() == Platform.ANDROID) {
            parent.panel.paymentService.iapGoogle(productId, data, 1);
        } else { // other platforms only send the data
            parent.panel.paymentService.iapApple(data);
            parent.panel.gameContext.get(MessageToast.class).showFor("Giao dịch của bạn đã thành công.", 2);
        }
    }
}
