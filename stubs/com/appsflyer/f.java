// Stand-in for the analytics SDK entry point that PurchaseEventLogger calls under its short name
// (outside code, not the real SDK): events are written to the Android log and sent nowhere.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public void a(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("Analytics", eventName + " " + eventValues);
    }
}
