/*
 * Handles the end of a purchase flow. Failures go to logRoyal. A success is stored as the game's
 * current purchase only when its SKU equals the game's gold SKU; other SKUs are ignored.
 */
package game.client.android.app;

import android.util.Log;

import game.client.android.x69.billing.BillingResult;
import game.client.android.x69.billing.BillingSession;
import game.client.android.x69.billing.OnInventoryListener;

class PurchaseFinishedListener implements OnInventoryListener {
    final XXXGame game;

    PurchaseFinishedListener(XXXGame arg1) {
        this.game = arg1;
    }

    @Override  // game.client.android.x69.billing.OnInventoryListener
    public void onPurchaseFinished(BillingResult result, BillingSession purchase) {
        if(result.isFailure()) {
            this.game.logRoyal("Error purchasing: " + result);
        }
        else if(purchase.getSku().equals(this.game.goldSku)) {
            Log.d("1102Activity", "Purchase successful.");
            this.game.purchase = purchase;
        }
    }
}
