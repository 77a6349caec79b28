/*
 * Builds the parameter bundle for a feed post and opens it through FacebookHelper.showWebDialog;
 * notifyRoom posts it to the UI thread.
 */
package game.client.android.app;

import android.os.Bundle;

class FeedPostRunnable implements Runnable {
    final FacebookHelper outer;
    final String link;
    final String name;
    final String description;

    FeedPostRunnable(FacebookHelper outer, String link, String name, String description) {
        this.outer = outer;
        this.link = link;
        this.name = name;
        this.description = description;
    }

    @Override
    public void run() {
        // Create the arguments bundle for our wall post.
        Bundle params = new Bundle();
        params.putString("link", link);
        params.putString("name", name);
        // The name value doubles as the caption.
        params.putString("caption", name);
        params.putString("description", description);

        // Show the feed dialog.
        outer.showWebDialog("feed", params);
    }
}
