/*
 * Handles an inventory query result. A failed query is logged through the game's logRoyal and ends
 * there. A successful one looks up the purchase for the game's gold SKU and, if one exists, starts
 * consuming it asynchronously with the game's billing callback.
 */
package game.client.android.app;

import android.util.Log;

import game.client.android.x69.billing.BillingResult;
import game.client.android.x69.billing.Inventory;
import game.client.android.x69.billing.OnInventoryListener2;

class GoldInventoryListener implements OnInventoryListener2 {
    final XXXGame game;

    GoldInventoryListener(XXXGame arg1) {
        this.game = arg1;
    }

    @Override  // game.client.android.x69.billing.OnInventoryListener2
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        if(result.isFailure()) {
            this.game.logRoyal("Failed to query inventory: " + result);
            return;
        }

        Log.d("1102Activity", "Query inventory was successful.");
        if(inventory.getPurchase(this.game.goldSku) != null) {
            Log.d("1102Activity", "We have gold. Consuming it.");
            this.game.billing.consumeAsync(inventory.getPurchase(this.game.goldSku), this.game.billingCallback);
        }
    }
}
