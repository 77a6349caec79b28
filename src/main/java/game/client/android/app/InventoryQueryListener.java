/*
 * Handles the first inventory query. It stops if the game's billing object is null and logs
 * failures through logRoyal. On success it scans the SKUs under the prefix and reports the first
 * valid purchase's data and token to the game's purchase reporter, if one is set.
 */
package game.client.android.app;

import android.util.Log;

import game.client.android.x69.billing.BillingResult;
import game.client.android.x69.billing.BillingSession;
import game.client.android.x69.billing.Inventory;
import game.client.android.x69.billing.OnInventoryListener2;

class InventoryQueryListener implements OnInventoryListener2 {
    final XXXGame game;

    InventoryQueryListener(XXXGame arg1) {
        this.game = arg1;
    }

    @Override  // game.client.android.x69.billing.OnInventoryListener2
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        Log.d("1102Activity", "Query inventory finished.");
        if(this.game.billing == null) {
            return;
        }

        if(!result.isFailure()) {
            Log.d("1102Activity", "Query inventory was successful.");
            // Checks suffixes 1 to 4, so with prefix p it asks for p1, p2, p3 and p4, in that
            // order.
            for(int index = 1; index < 5; ++index) {
                BillingSession purchase = inventory.getPurchase(this.game.skuPrefix + index);
                // Each lookup overwrites game.purchase, so a scan that finds no valid purchase
                // leaves it holding the result for suffix 4, which may be null.
                this.game.purchase = purchase;
                if(purchase != null && this.game.isValidPurchase(purchase)) {
                    Log.d("1102Activity", "Purchase state: " + purchase.getPurchaseState());
                    if(this.game.purchaseReporter != null) {
                        this.game.purchaseReporter.onPair(purchase.getPurchaseData(), purchase.getPurchaseToken());
                        Log.d("1102Activity", "Purchase2Server:" + purchase.getPurchaseToken());
                    }

                    // Returns at the first valid purchase, so later suffixes and the final log
                    // line are skipped.
                    return;
                }
            }

            Log.d("1102Activity", "Initial inventory query finished; enabling main UI.");
        }
        else {
            this.game.logRoyal("Failed to query inventory: " + result);
        }
    }
}
