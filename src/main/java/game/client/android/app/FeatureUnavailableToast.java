/*
 * A runnable, posted by UrlHandler to the UI thread, that shows a fixed long toast message on the
 * owner's activity.
 */
package game.client.android.app;

import android.widget.Toast;

class FeatureUnavailableToast implements Runnable {
  final UrlHandler outer;

  FeatureUnavailableToast(UrlHandler outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    Toast.makeText(this.outer.owner.activity, "Thiết bị của bạn không có chức năng này.", Toast.LENGTH_LONG).show();
  }
}
