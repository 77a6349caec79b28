/*
 * Answers every notifyDone by posting a toast to the UI thread; the StringCallback argument is not
 * called.
 */
package game.client.android.app;

import game.client.http2.UploadFinishListener;
import game.client.http2.StringCallback;

class UrlHandler implements UploadFinishListener {
  final PlatformHelper owner;

  UrlHandler(PlatformHelper owner) {
    this.owner = owner;
  }

  @Override  // game.client.http2.UploadFinishListener
  public void notifyDone(StringCallback arg2) {
    this.owner.activity.runOnUiThread(new FeatureUnavailableToast(this));
  }
}
