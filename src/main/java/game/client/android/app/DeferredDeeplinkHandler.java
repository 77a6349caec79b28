/*
 * When the deferred app link fetch completes, logs it, initializes the game's deeplink handler
 * with the mode "deferred", then calls the game core's notifyDeeplink. The fetched link data
 * itself is not read.
 */
package game.client.android.app;

import android.util.Log;

import com.facebook.applinks.AppLinkData;

class DeferredDeeplinkHandler implements AppLinkData.CompletionHandler {
    final XXXGame game;

    DeferredDeeplinkHandler(XXXGame xxxgame) {
        this.game = xxxgame;
    }

    @Override  // com.facebook.applinks.AppLinkData$CompletionHandler
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        Log.e("1102Activity", "Handle deeplink deferred");
        this.game.deeplinkHandler.init("deferred");
        this.game.gameCore.notifyDeeplink();
    }
}
