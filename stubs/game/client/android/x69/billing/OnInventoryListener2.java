// Stand-in for an in-app billing helper callback (outside code, not the real library): called when
// an inventory query ends.
package game.client.android.x69.billing;

public interface OnInventoryListener2 {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
