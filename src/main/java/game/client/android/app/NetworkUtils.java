/*
 * Static helpers that each look up the ConnectivityManager afresh and read the active network.
 * getNetworkType, isOnline and isConnected use the older NetworkInfo, while isReachable uses
 * NetworkCapabilities.
 */
package game.client.android.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * Reads the device's active network from the connectivity service.
 */
class NetworkUtils {
    /**
     * The service is fetched again on every call, and nothing is cached between calls.
     */
    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * WIFI or MOBILE_NETWORK for a connected network of that kind, otherwise NOT_ONLINE.
     */
    static int getNetworkType(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        // Only a connected network counts. One that is still connecting, or a connected network of
        // any other type, falls through to NOT_ONLINE, code 2.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkState.WIFI.getCode();
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetworkState.MOBILE_NETWORK.getCode();
            }
        }
        return NetworkState.NOT_ONLINE.getCode();
    }

    /**
     * A network is active, connected or still connecting.
     */
    static boolean isOnline(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        // Unlike isConnected, this is also true while the network is still connecting.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * The active network is connected.
     */
    static boolean isConnected(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The system has checked that the active network reaches the internet.
     */
    static boolean isReachable(Context context) {
        ConnectivityManager manager = manager(context);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // When no capabilities come back, the result is false, so having no network means not
        // reachable.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
