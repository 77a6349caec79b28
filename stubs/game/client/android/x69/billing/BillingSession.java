// Stand-in for the in-app billing helper's purchase record (outside code, not the real library).
package game.client.android.x69.billing;

public class BillingSession {
    private final String sku;
    private final int purchaseState;
    private final String purchaseData;
    private final String purchaseToken;

    public BillingSession(String sku, int purchaseState, String purchaseData, String purchaseToken) {
        this.sku = sku;
        this.purchaseState = purchaseState;
        this.purchaseData = purchaseData;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase " + sku + " state " + purchaseState;
    }
}
