/*
 * Holds the platform session for one activity: app and device info, a token and an emulator flag,
 * which PlatformHelper.createSession fills in after construction. Logout and refresh each start a
 * new activity and finish the current one. Login forwards its content and amount to purchase
 * analytics on the UI thread.
 */
package game.client.android.app;

import android.app.Activity;
import android.content.Intent;

import com.facebook.appevents.AppEventsLogger;

import game.client.platform.Platform;
import game.client.platform.PlatformInfo;
import game.client.platform.PlatformService;

public class GameSessionController implements PlatformService {
  private boolean emulator;
  private String token;
  Activity activity;
  private PlatformInfo gameInfo;
  AppEventsLogger logger;

  public GameSessionController(Activity activity, AppEventsLogger logger) {
    // Default info built from fixed strings, kept until setGameInfo replaces it, as createSession
    // does.
    this.logger = logger;
    this.activity = activity;
    this.gameInfo = new PlatformInfo();
    this.gameInfo.setPackageName("desk");
    this.gameInfo.setVersionCode(30000);
    this.gameInfo.setDeviceId("imei:" + "desk" + "1");
    this.gameInfo.setModel("model:" + "desk");
    this.gameInfo.setPlatform(Platform.ANDROID);
    this.gameInfo.setEmail("acc:" + "desk");
  }

  public void setGameInfo(PlatformInfo gameInfo) {
    this.gameInfo = gameInfo;
  }

  public void setEmulator(boolean emulator) {
    this.emulator = emulator;
  }

  @Override
  public PlatformInfo getInfo() {
    return this.gameInfo;
  }

  @Override
  public boolean isLoggedIn() {
    return this.emulator;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void logout() {
    // Starts a new XXXGame activity and finishes this one, so the game restarts from its entry
    // activity.
    Intent intent = new Intent(this.activity, XXXGame.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }

  @Override
  public void login(String userId, String contentId, String contentType, long amount) {
    // The amount is widened to double and logged as revenue; userId is not used.
    this.trackPurchaseInternal(contentId, contentType, (double) amount);
  }

  private void trackPurchaseInternal(String contentId, String contentType, double revenue) {
    // Analytics calls are posted to the activity's UI thread rather than made on the caller's
    // thread.
    this.activity.runOnUiThread(new PurchaseEventLogger(this, contentType, contentId, revenue));
  }

  @Override
  public void refresh() {
    Intent i = new Intent(this.activity, FinActivity.class);
    i.setFlags(67108864);
    this.activity.startActivity(i);
    this.activity.finish();
  }

  @Override
  public void init(String token) {
    this.token = token;
  }

  @Override
  public String getToken() {
    return this.token;
  }
}
