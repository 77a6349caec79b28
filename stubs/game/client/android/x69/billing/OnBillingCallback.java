// Stand-in for an in-app billing helper callback (outside code, not the real library): called when
// a consume ends.
package game.client.android.x69.billing;

public interface OnBillingCallback {
    void onConsumeFinished(BillingSession purchase, BillingResult result);
}
