/*
 * Handles the result of a Facebook web dialog opened by FacebookHelper.showWebDialog: it shows a
 * short toast and reports the outcome to the helper's share or request callback. The helper's
 * dialogAction tells a feed post apart from an app request. On every path the helper's dialog,
 * action and parameters are cleared, so the next dialog starts from empty state.
 */
package game.client.android.app;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.WebDialog;

import java.util.ArrayList;
import java.util.List;

class DialogCompleteListener implements WebDialog.OnCompleteListener {
    final FacebookHelper outer;

    DialogCompleteListener(FacebookHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // Any error, whether a cancel or not, reports failure to each callback that is set: false
        // to the share callback and null to the request callback; only the toast text differs.
        if (error != null) {
            if (error instanceof FacebookOperationCanceledException) {
                Toast.makeText(outer.activity.getApplicationContext(), "Hu\u1EF7 thao t\u00E1c",
                        Toast.LENGTH_SHORT).show();
                if (outer.shareCallback != null)
                    outer.shareCallback.onReady(false);
                if (outer.requestCallback != null)
                    outer.requestCallback.onList(null);
            } else {
                Toast.makeText(outer.activity.getApplicationContext(), "L\u1ED7i m\u1EA1ng. Vui l\u00F2ng th\u1EED l\u1EA1i.",
                        Toast.LENGTH_SHORT).show();
                if (outer.shareCallback != null)
                    outer.shareCallback.onReady(false);
                if (outer.requestCallback != null)
                    outer.requestCallback.onList(null);
            }
        } else {
            // dialogAction must be non-null here, and showWebDialog sets it before the dialog is
            // shown. For actions other than feed and apprequests no callback is called.
            if (outer.dialogAction.equalsIgnoreCase("feed")) {
                final String postId = values.getString("post_id");
                Log.i("TAG", "POSTID:" + postId);
                // Without a post_id the share is reported as failed with the same toast as a
                // cancel.
                if (postId != null) {
                    Toast.makeText(outer.activity.getApplicationContext(),
                            "C\u1EA3m \u01A1n b\u1EA1n \u0111\u00E3 chia se game c\u1EE7a ch\u00FAng t\u00F4i.",
                            Toast.LENGTH_SHORT).show();
                    if (outer.shareCallback != null)
                        outer.shareCallback.onReady(true);
                } else {
                    Toast.makeText(outer.activity, "Hu\u1EF7 thao t\u00E1c", Toast.LENGTH_SHORT).show();
                    if (outer.shareCallback != null)
                        outer.shareCallback.onReady(false);
                }
            } else if (outer.dialogAction.equalsIgnoreCase("apprequests")) {
                final String requestId = values.getString("request");
                final List<String> friendTags = new ArrayList<String>();
                // Recipients arrive as indexed keys, and the loop stops at the first missing
                // index: keys to[0]=a and to[1]=b give the list [a, b].
                for (int i = 0; ; i++) {
                    final String friendTag = values.getString("to[" + i + "]");
                    if (friendTag == null)
                        break;
                    friendTags.add(friendTag);
                }
                Log.i("TAG", " onComplete to " + friendTags);
                Log.i("TAG", " onComplete reqID " + requestId);
                // Only a request id counts as success; without one the callback gets null instead
                // of the collected list.
                if (requestId != null) {
                    Toast.makeText(outer.activity.getApplicationContext(),
                            "C\u1EA3m \u01A1n b\u1EA1n \u0111\u00E3 g\u1EEDi l\u1EDDi m\u1EDDi.",
                            Toast.LENGTH_SHORT).show();
                    if (outer.requestCallback != null)
                        outer.requestCallback.onList(friendTags);
                }

                else {
                    if (outer.requestCallback != null)
                        outer.requestCallback.onList(null);
                    Toast.makeText(outer.activity, "Hu\u1EF7 thao t\u00E1c", Toast.LENGTH_SHORT).show();
                }

            }
        }
        outer.dialog = null;
        outer.dialogAction = null;
        outer.dialogParams = null;
    }
}
