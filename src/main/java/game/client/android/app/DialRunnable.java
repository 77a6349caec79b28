/*
 * Runs on the UI thread to open the phone dialer with the number prefilled through a tel: URI. If
 * no activity can handle the dial intent, it shows a long toast with the exception message
 * instead.
 */
package game.client.android.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class DialRunnable implements Runnable {
  final DialerLauncher outer;
  final String phoneNumber;

  DialRunnable(DialerLauncher arg1, String phoneNumber) {
    this.outer = arg1;
    this.phoneNumber = phoneNumber;
  }

  @Override  // java.lang.Runnable
  public void run() {
    try {
      Intent e = new Intent("android.intent.action.DIAL");
      e.setData(Uri.parse("tel:" + this.phoneNumber));
      this.outer.owner.activity.startActivity(e);
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(this.outer.owner.activity.getApplicationContext(), "Error in your phone call" + ex.getMessage(), Toast.LENGTH_LONG).show();
    }

  }
}
