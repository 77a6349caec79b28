/*
 * Opens the store listing or web page named by the session's client version value, falling back to
 * this app's own listing.
 */
package game.client.android.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.SessionListener;

public class MarketOpener implements SessionListener {
    Activity activity;

    public MarketOpener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSession(ConnectSession session) {
        String url = session.getClientVersion();
        openUrl(url);
    }

    public void openUrl(String url) {
        String defaultUrl = "market://details?id="+activity.getPackageName();
        if (url != null && (!url.equalsIgnoreCase(""))) {
            if (!url.startsWith("http")) {
                url = "market://details?id="+url;
            }
        } else {
            url = defaultUrl;
        }
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            activity.startActivity(goToMarket);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
