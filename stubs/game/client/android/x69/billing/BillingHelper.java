// Stand-in for the in-app billing helper (outside code, not the real library). There is no store
// behind it: setup succeeds, every purchase flow answers unpaid, and the inventory holds only the
// purchases that a test's own call to addPurchase put there, until they are consumed. Callbacks
// run at once on the calling thread.
package game.client.android.x69.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {
    private final List<BillingSession> owned = new ArrayList<>();

    public void startSetup(OnBillingSetupListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(OnInventoryListener2 listener) {
        listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."),
                new Inventory(owned));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnInventoryListener listener,
            String payload) {
        listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Unpaid: " + sku), null);
    }

    public void consumeAsync(BillingSession purchase, OnBillingCallback listener) {
        if (owned.remove(purchase)) {
            listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned"));
        }
    }

    /** For tests only: the store holds this purchase until it is consumed. */
    public void addPurchase(BillingSession purchase) {
        owned.add(purchase);
    }
}
