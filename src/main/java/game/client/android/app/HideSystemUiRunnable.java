/*
 * A runnable that logs a line, then asks the owning PlatformHelper to hide the system UI.
 */
package game.client.android.app;

import android.util.Log;

class HideSystemUiRunnable implements Runnable {
  final PlatformHelper owner;

  HideSystemUiRunnable(PlatformHelper owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Log.e("HIDING", "hide");
    this.owner.hideSystemUi();
  }
}
