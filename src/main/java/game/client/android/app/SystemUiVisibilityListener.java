/*
 * Watches system UI visibility and, whenever flag value 4 is not set in the new flags, posts the
 * helper's shared hide runnable to the libGDX application's handler.
 */
package game.client.android.app;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  final PlatformHelper owner;

  SystemUiVisibilityListener(PlatformHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    if((visibility & 4) == 0) {
      ((AndroidApplication) this.owner.activity).getHandler().post(this.owner.hideUiRunnable);
    }

  }
}
