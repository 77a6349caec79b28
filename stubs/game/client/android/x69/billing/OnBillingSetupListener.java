// Stand-in for an in-app billing helper callback (outside code, not the real library): called when
// setup ends.
package game.client.android.x69.billing;

public interface OnBillingSetupListener {
    void onSetupFinished(BillingResult result);
}
