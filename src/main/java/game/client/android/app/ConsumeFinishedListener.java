/*
 * Handles the end of a consume request by logging the purchase and the result. A success only
 * logs, while a failure passes the result text to the game's logRoyal method.
 */
package game.client.android.app;

import android.util.Log;

import game.client.android.x69.billing.BillingResult;
import game.client.android.x69.billing.BillingSession;
import game.client.android.x69.billing.OnBillingCallback;

class ConsumeFinishedListener implements OnBillingCallback {
    final XXXGame game;

    ConsumeFinishedListener(XXXGame arg1) {
        this.game = arg1;
    }

    @Override  // game.client.android.x69.billing.OnBillingCallback
    public void onConsumeFinished(BillingSession purchase, BillingResult result) {
        Log.d("1102Activity", "Consumption finished. Purchase: " + purchase + ", result: " + result);
        if(result.isSuccess()) {
            Log.d("1102Activity", "Consumption successful. Provisioning.");
            // Nothing is provisioned here beyond the log line, and success returns before the
            // error path.
            return;
        }

        this.game.logRoyal("Error while consuming: " + result);
    }
}
