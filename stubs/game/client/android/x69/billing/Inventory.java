// Stand-in for the in-app billing helper's inventory (outside code, not the real library): the
// purchases the stand-in store holds when it is queried.
package game.client.android.x69.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, BillingSession> purchases = new HashMap<>();

    Inventory(Iterable<BillingSession> owned) {
        for (BillingSession purchase : owned) {
            purchases.put(purchase.getSku(), purchase);
        }
    }

    public BillingSession getPurchase(String sku) {
        return purchases.get(sku);
    }
}
