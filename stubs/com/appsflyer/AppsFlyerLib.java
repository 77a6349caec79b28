// Stand-in for the analytics SDK entry point that PurchaseEventLogger calls
// (outside code, not the real SDK): events are written to the Android log and sent nowhere.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("Analytics", eventName + " " + eventValues);
    }
}
