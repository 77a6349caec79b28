/*
 * Opens WebViewActivity with the URL, title, width and height as intent extras. It starts the
 * activity in a new task and clears any activities above an existing instance. Any failure is
 * printed and otherwise ignored.
 */
package game.client.android.app;

import android.content.Intent;

import game.client.ui.dialog.RequestHandler;

class WebViewLauncher implements RequestHandler {
  final PlatformHelper owner;

  WebViewLauncher(PlatformHelper owner) {
    this.owner = owner;
  }

  @Override  // game.client.ui.dialog.RequestHandler
  public void handle(String url, String title, int width, int height) {
    try {
      Intent e = new Intent(this.owner.activity, WebViewActivity.class);
      e.putExtra("url", url);
      e.putExtra("title", title);
      e.putExtra("width", width);
      e.putExtra("height", height);
      e.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.owner.activity.startActivity(e);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }
}
