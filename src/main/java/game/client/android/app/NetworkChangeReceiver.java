/*
 * A broadcast receiver that compares the current network type with the one the game last stored
 * and tracks events through the game core. It records a change event when the type differs, plus
 * separate events when the device is offline, not connected or not reachable.
 */
package game.client.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class NetworkChangeReceiver extends BroadcastReceiver {
    final XXXGame game;

    NetworkChangeReceiver(XXXGame arg1) {
        this.game = arg1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int networkType = NetworkUtils.getNetworkType(context);
        if(networkType != game.networkType) {
            // The WIFI and mobile branches do nothing; only the not-online case shows a toast.
            if(networkType == NetworkState.WIFI.getCode()) {
            }
            else if(networkType == NetworkState.MOBILE_NETWORK.getCode()) {
            }
            else if(networkType == NetworkState.NOT_ONLINE.getCode()) {
                Toast.makeText(context, "Kh\u00F4ng c\u00F3 k\u1EBFt n\u1ED1i m\u1EA1ng", 0).show();
            }

            // The type is stored so that the next broadcast compares against it, and a repeat
            // broadcast with the same type adds no change event.
            game.networkType = networkType;
            game.gameCore.trackEvent(NetworkState.CHANGE_NETWORK.getCode());
        }

        if(!NetworkUtils.isOnline(context)) {
            game.gameCore.trackEvent(NetworkState.NOT_ONLINE.getCode());
        }

        if(!NetworkUtils.isConnected(context)) {
            game.gameCore.trackEvent(NetworkState.CONNECTING.getCode());
        }

        if(!NetworkUtils.isReachable(context)) {
            game.gameCore.trackEvent(NetworkState.ISLOST.getCode());
        }
    }
}
