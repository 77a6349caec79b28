/*
 * Receives the billing setup result and only logs it. A failure logs the result. A success logs a
 * message unless the game's billing object is null, in which case it returns silently.
 */
package game.client.android.app;

import android.util.Log;

import game.client.android.x69.billing.BillingResult;
import game.client.android.x69.billing.OnBillingSetupListener;

class BillingSetupListener implements OnBillingSetupListener {
    final XXXGame game;

    BillingSetupListener(XXXGame arg1) {
        this.game = arg1;
    }

    @Override  // game.client.android.x69.billing.OnBillingSetupListener
    public void onSetupFinished(BillingResult result) {
        if(!result.isSuccess()) {
            Log.d("1102Activity", "In-app Billing setup failed: " + result);
        }
        else {
            if(this.game.billing == null) {
                return;
            }

            Log.d("ANDROID_LAUNCHER", "Setup successful");
        }
    }
}
