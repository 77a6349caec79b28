/*
 * Click handler for a close button: it runs the activity's back handling and then finishes the
 * activity.
 */
package game.client.android.app;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
