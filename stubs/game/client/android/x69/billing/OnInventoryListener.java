// Stand-in for an in-app billing helper callback (outside code, not the real library): called when
// a purchase flow ends.
package game.client.android.x69.billing;

public interface OnInventoryListener {
    void onPurchaseFinished(BillingResult result, BillingSession purchase);
}
