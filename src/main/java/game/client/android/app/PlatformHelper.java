/*
 * Gathers Android app and device details for the game and wraps the platform actions the game
 * calls: SMS and dialer intents, a web view launcher, immersive system UI, image-pick results,
 * queued analytics events and deeplink data. createSession combines package name, version code,
 * email, device ID, model and operator into a PlatformInfo and returns a GameSessionController
 * built on it. When the system bars reappear, the installed visibility listener posts
 * hideUiRunnable, which calls hideSystemUi again. imageCallback is consumed once by
 * onActivityResult.
 */
package game.client.android.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.facebook.appevents.AppEventsLogger;

import game.client.GlobalServices;
import game.client.http2.StringCallback;
import game.client.http2.TextCallback;
import game.client.http2.TransferControl;
import game.client.http2.UploadFinishListener;
import game.client.event.message.CountEvent;
import game.client.event.message.ValueEvent;
import game.client.ui.dialog.RequestHandler;
import game.client.registry.MessageBuffer;
import game.client.platform.Platform;
import game.client.platform.PlatformInfo;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class PlatformHelper {
  /**
   * Every lookup and intent in this class uses this activity, and the helper classes in this
   * package read it directly.
   */
  Activity activity;
  Handler handler;
  /**
   * A single shared runnable that SystemUiVisibilityListener posts each time the system bars show
   * again.
   */
  Runnable hideUiRunnable;
  private final AppEventsLogger androidLogger;
  public RequestHandler webViewOpener = new WebViewLauncher(this);

  public PlatformHelper(Activity game) {
    this.handler = new Handler();
    this.hideUiRunnable = new HideSystemUiRunnable(this);
    this.activity = game;
    this.androidLogger = AppEventsLogger.newLogger(game);
  }

  /**
   * Starts a VIEW intent typed for the messaging app, with the message and number as extras. Any
   * exception, such as no matching activity, is swallowed, so the caller gets no signal.
   */
  public void sendSms(String message, String phone) {
    try {
      Intent e = new Intent("android.intent.action.VIEW");
      e.putExtra("sms_body", message);
      e.putExtra("address", phone);
      e.setType("vnd.android-dir/mms-sms");
      this.activity.startActivity(e);
    } catch (Exception ignored) {
      ;
    }
  }

  public RequestHandler getWebViewOpener() {
    return webViewOpener;
  }

  /**
   * Returns the installed versionName, or "1.6.0" if the package lookup fails.
   */
  private String getAppVersion() {
    String appVersion = "1.6.0";

    try {
      PackageInfo info = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
      appVersion = info.versionName;
    } catch (PackageManager.NameNotFoundException ignored) {
      ;
    }

    return appVersion;
  }

  public int parseVersionCode(String versionString) {
    int index = versionString.indexOf(".");
    String major = versionString.substring(0, index);
    String middleMinor = versionString.substring(index + 1, versionString.length());
    int index1 = middleMinor.indexOf(".");
    String minor = middleMinor.substring(0, index1);
    String patch = middleMinor.substring(index1 + 1, middleMinor.length());
    // Returned when any part is not an integer.
    int buildNumber = 30000;

    try {
      int e = Integer.valueOf(major).intValue();
      int minorNum = Integer.valueOf(minor).intValue();
      int patchNum = Integer.valueOf(patch).intValue();
      StringBuilder str = new StringBuilder();
      if(e < 10) {
        str.append("0" + e);
      } else {
        str.append(e);
      }

      if(minorNum < 10) {
        str.append("0" + minorNum);
      } else {
        str.append(minorNum);
      }

      if(patchNum < 10) {
        str.append("0" + patchNum);
      } else {
        str.append(patchNum);
      }

      buildNumber = Integer.parseInt(str.toString());
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return buildNumber;
  }

  /**
   * Logs a Base64 SHA digest of each signing certificate of this package, one line per signature.
   * Lookup or algorithm failures only log an error.
   */
  private void printKeyHashes() {
    try {
      PackageInfo info = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 64);
      Signature[] signatures = info.signatures;
      int count = signatures.length;

      for(int index = 0; index < count; ++index) {
        Signature signature = signatures[index];
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        Log.e("KeyHash:", Base64.encodeToString(md.digest(), 0));
      }
    } catch (PackageManager.NameNotFoundException ex) {
      Log.e("Error1", "NameNotFoundException");
    } catch (NoSuchAlgorithmException ex) {
      Log.e("Error2", "Algorthim");
    }

  }

  /**
   * Logs one multi-line string of OS, device, operator, device ID, email, package and version
   * details, then logs the key hashes.
   */
  public void logDebugInfo() {
    String info = "Debug-infos:\n";
    info = info + " OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
    info = info + "\n OS API Level: " + Build.VERSION.SDK;
    info = info + "\nOperator:" + this.getOperatorName();
    info = info + "\n Device: " + Build.DEVICE;
    info = info + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
    info = info + "\n IMEI " + this.getDeviceId();
    info = info + "\n EMAIL " + this.getEmail();
    info = info + "\n packagename " + this.activity.getPackageName();
    info = info + "\n versioncode " + this.getAppVersion();
    Log.e("Info", info);
    this.printKeyHashes();
  }

  /**
   * Maps the SIM operator code to a lower-case operator name. An unlisted code yields an empty
   * string, and a null code returns null without logging. PhoneFeatures.isDone compares against
   * these exact names.
   */
  public String getOperatorName() {
    TelephonyManager mngr = (TelephonyManager) this.activity.getSystemService("phone");
    String providersName = mngr.getSimOperator();
    if(providersName == null) {
      return null;
    } else {
      if(providersName.equals("45204")) {
        providersName = "viettel";
      } else if(providersName.equals("45201")) {
        providersName = "mobifone";
      } else if(providersName.equals("45202")) {
        providersName = "vinaphone";
      } else if(providersName.equals("45205")) {
        providersName = "vietnamobile";
      } else if(providersName.equals("45203")) {
        providersName = "sfone";
      } else {
        providersName = "";
      }

      Log.e("Operator", providersName);
      return providersName;
    }
  }

  /**
   * Prefers the telephony device ID and falls back to the secure android_id setting when that ID
   * is null or empty.
   */
  public String getDeviceId() {
    TelephonyManager tel = (TelephonyManager) this.activity.getSystemService("phone");
    String deviceId = tel != null?tel.getDeviceId():null;
    if(deviceId == null || deviceId.length() == 0) {
      deviceId = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
    }

    return deviceId;
  }

  public String getDeviceModel() {
    return Build.MODEL + " (" + Build.PRODUCT + ")";
  }

  /**
   * Returns the name of the first account, in the order AccountManager lists them, that matches
   * the platform email pattern, or an empty string if none matches.
   */
  public String getEmail() {
    String emailID = "";
    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    AccountManager accountManager = AccountManager.get(this.activity);
    Account[] accounts = accountManager.getAccounts();
    for(Account emailDev : accounts) {
      String possibleEmail = emailDev.name;
      if(emailPattern.matcher(possibleEmail).matches()) {
        emailID = possibleEmail;
        break;
      }
    }

    return emailID;
  }

  /**
   * Resolves a content URI to a file path by reading the _data column of the first row. When the
   * query returns no cursor it uses the URI's own path, and an empty cursor or a null URI gives
   * null. The cursor is closed after reading.
   */
  public String getImagePath(Uri uri) {
    String imagePath = null;
    if(uri != null) {
      String columns = "_data";
      String[] projection = new String[] {columns};
      Cursor cur = this.activity.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
      if(cur == null) {
        imagePath = uri.getPath();
      } else {
        if(cur.moveToFirst()) {
          int i = cur.getColumnIndexOrThrow(columns);
          imagePath = cur.getString(i);
        }

        cur.close();
      }
    }

    return imagePath;
  }

  /**
   * Queues a ValueEvent carrying the given code on the global MessageBuffer service. Any exception
   * from the lookup or the add is ignored, so the event is dropped.
   */
  public void trackEvent(int amount) {
    ValueEvent e = new ValueEvent(amount);
    try {
      GlobalServices.getServices().get(MessageBuffer.class).addMessage(e);
    } catch (Exception ex) {
      ;
    }
  }

  /**
   * Queues a CountEvent of 1 on the same buffer; the log line runs only if the add succeeded.
   */
  public void notifyDeeplink() {
    CountEvent e = new CountEvent(1);
    try {
      GlobalServices.getServices().get(MessageBuffer.class).addMessage(e);
      Log.e("XXXActivity", "Notify Deeplink");
    } catch (Exception ex) {
      ;
    }

  }

  /**
   * Builds a fresh PlatformInfo from live app and device data and sets it on a new controller,
   * replacing the default info that the controller's constructor builds.
   */
  public GameSessionController createSession() {
    PlatformInfo gameInfo = new PlatformInfo();
    gameInfo.setPackageName(this.activity.getPackageName());
    gameInfo.setVersionCode(this.parseVersionCode(this.getAppVersion()));
    gameInfo.setEmail(this.getEmail());
    gameInfo.setDeviceId(this.getDeviceId());
    gameInfo.setModel(this.getDeviceModel());
    gameInfo.setOperator(this.getOperatorName());
    gameInfo.setPlatform(Platform.ANDROID);
    GameSessionController session = new GameSessionController(this.activity, this.androidLogger);
    session.setGameInfo(gameInfo);
    session.setEmulator(this.isEmulator());
    session.setActivity(this.activity);
    return session;
  }

  /**
   * Returns true at the first check that matches. The first check looks for a marker such as
   * "generic" or "sdk" in the joined, lower-cased build strings; the second looks for a network
   * operator name equal to "android". Exceptions in each check are logged, and the next check
   * runs.
   */
  public boolean isEmulator() {
    try {
      // The fields are joined without separators and only substrings are tested, so a marker can
      // also match across two adjacent fields.
      String e = Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE;
      e = e.toLowerCase();
      if(e.contains("generic") || e.contains("unknown") || e.contains("emulator") || e.contains("sdk") || e.contains("genymotion") || e
          .contains("x86") || e.contains("goldfish") || e.contains("test-keys")) {
        return true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.e("EMULATOR", "BUILDDETAILS");
    }

    try {
      TelephonyManager telephonyManager = ((TelephonyManager) this.activity.getApplicationContext().getSystemService("phone"));
      String operator = telephonyManager.getNetworkOperatorName();
      operator = operator.toLowerCase();
      if(operator != null && operator.equals("android")) {
        return true;
      }
    } catch (Exception ex) {
      Log.e("EMULATOR", "TelephonyManager");
      ex.printStackTrace();
    }

    try {
      File initFile = new File("/init.goldfish.rc");
      boolean is_goldfish = initFile.exists();
    } catch (Exception ex) {
      Log.e("EMULATOR", "goldfish");
      ex.printStackTrace();
    }

    return false;
  }

  /**
   * Each call returns a new PhoneFeatures bound to this helper.
   */
  public TransferControl getPhoneFeatures() {
    return new PhoneFeatures(this);
  }

  public TextCallback getDialHandler() {
    return new DialerLauncher(this);
  }

  /**
   * Chooses the visibility flags by API level, with one value below API 19 and another from 19 on;
   * hideSystemUi applies the same values.
   */
  @SuppressLint("InlinedApi")
  public void applyImmersiveMode() {
    if(Build.VERSION.SDK_INT < 19) {
      this.activity.getWindow().getDecorView().setSystemUiVisibility(8);
    } else {
      this.activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

  }

  /**
   * Installs the listener that re-posts hideUiRunnable when the bars reappear, so hideSystemUi
   * runs again.
   */
  public void setSystemUiListener() {
    this.activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
  }

  @SuppressLint("InlinedApi")
  public void hideSystemUi() {
    if(Build.VERSION.SDK_INT < 19) {
      this.activity.getWindow().getDecorView().setSystemUiVisibility(8);
    } else {
      this.activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

  }

  public UploadFinishListener getUrlHandler() {
    return new UrlHandler(this);
  }

  /**
   * Holds the callback that receives a picked image path. onActivityResult clears it after use, so
   * a later result is not delivered to it.
   */
  StringCallback imageCallback;

  String imagePath = Environment.getExternalStorageDirectory() + "/vn.game.1102.temp.jpg";

  /**
   * Handles only request code 10. With result code -1, data present and a callback waiting, it
   * resolves the picked URI to a path and passes it on. In any other case, including a null data
   * URI, imageCallback is left untouched.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch(requestCode) {
    case 10:
      if(resultCode == -1 && data != null && this.imageCallback != null) {
        Uri imagePath = data.getData();
        if(imagePath == null) {
          break;
        }

        String path = this.getImagePath(imagePath);
        Log.i("XXXActivity", "Image Path : " + path);
        // The path may be null when the provider returns no rows.
        this.imageCallback.onUrl(path);
        this.imageCallback = null;
        break;
      }
    default:
      break;
    }

  }

  /**
   * Returns the host of the launching intent's data URI, or null if there is no intent or no data.
   */
  public String getDeepLinkHost() {
    String host = null;
    Intent intent = this.activity.getIntent();
    if(intent != null) {
      String action = intent.getAction();
      Uri data = intent.getData();
      if(data != null) {
        host = data.getHost();
      }
    }

    return host;
  }

}
