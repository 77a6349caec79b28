// Stand-in for the Facebook SDK's deferred app-link lookup (outside code, not the real SDK). With
// no server to ask there is never a deferred link, so the handler is called with null, as the SDK
// does when none is found.
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }
}
