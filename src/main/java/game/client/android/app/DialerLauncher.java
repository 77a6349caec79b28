/*
 * Receives a phone number as text and posts a DialRunnable for it to the owning activity's UI
 * thread.
 */
package game.client.android.app;

import game.client.http2.TextCallback;

class DialerLauncher implements TextCallback {
  final PlatformHelper owner;

  DialerLauncher(PlatformHelper owner) {
    this.owner = owner;
  }

  @Override  // game.client.http2.TextCallback
  public void onText(String phoneNumber) {
    this.owner.activity.runOnUiThread(new DialRunnable(this, phoneNumber));
  }
}
