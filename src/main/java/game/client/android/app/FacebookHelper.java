/*
 * Connects the game's GameListener calls to Facebook and the Play Store on Android: sign-in and
 * profile loading through GDXFacebook, liking a page, rating the app, and posting to the feed
 * through a web dialog. Each action stores its callback, and like and vote also set a pending
 * flag; the matching on...Result method, when called, fires that callback once and clears the
 * state. Sign-in goes through SignInCallback, which saves the token and calls fetchProfile;
 * ProfileCallback then fills facebookId and userName. reset must succeed before bindChat or
 * fetchProfile can reach facebook.
 */
package game.client.android.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.utils.Array;
import com.facebook.internal.WebDialog;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.SignInMode;

import game.client.android.app.facebook.http.HttpUtil;
import game.client.android.app.facebook.json.DataArray;
import game.client.android.app.security.Decoder;
import game.client.config2.ServerConfig;
import game.client.net.listener.ChatListener;
import game.client.net.listener.ListListener;
import game.client.net.listener.ReadyListener;
import game.client.net.listener.ReadyStateListener;
import game.client.net.listener.ToggleListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.json.JSONObject;

public class FacebookHelper implements game.client.net.listener.GameListener {
    static final Logger LOG = LoggerFactory.getLogger(FacebookHelper.class);


    /**
     * Stores the callback and marks a vote pending before leaving the app, so a later onVoteResult
     * fires it once.
     */
    @Override
    public void bindReady(ReadyStateListener callback) {
        this.voteCallback = callback;
        votePending = true;
        // Like của google
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles market: links; the same listing opens through the web
            // store address instead.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        }
    }

    /**
     * The facebook field is assigned only after every step succeeds. Any exception is only
     * printed, so the field keeps its previous value, which is null before the first success.
     */
    @Override
    public void reset() {
        try {
            GDXFacebookConfig config = new GDXFacebookConfig();
            config.APP_ID = new String(Decoder.get(ServerConfig.facebookAppId));
            config.PREF_FILENAME = ServerConfig.sessionFileSuffix;
            config.GRAPH_API_VERSION = "v2.6";
            facebook = GDXFacebookSystem.install(config);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a read sign-in for email, profile and friends, and SignInCallback reports the
     * outcome. A synchronous exception, such as facebook still being null, gives callback the same
     * message as a failed sign-in.
     */
    @Override
    public void bindChat(ChatListener callback) {
        try {
            LOG.info("FB SINGING....");
            Array<String> scope = new Array<String>();
            scope.add("email");
            scope.add("public_profile");
            scope.add("user_friends");
            facebook.signIn(SignInMode.READ, scope, new SignInCallback(this,callback));
        } catch (Exception ex) {
            callback.onChat("Can not signin fb");
        }
    }

    public void fetchProfile(ChatListener callback) {
        GDXFacebookGraphRequest request = new GDXFacebookGraphRequest();
        request.setNode("me");
        request.useCurrentAccessToken();
        facebook.newGraphRequest(request, new ProfileCallback(this, callback));
    }

    /**
     * Synchronous Graph API GET that returns the first data entry, or an empty string when data is
     * missing or empty. An error object in the response, and any parse or network failure, is
     * rethrown as a plain Exception whose message is the caught exception's toString.
     */
    public String fetchFirstLikerId(String accessToken, String pageId, String postId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        bundle.putString("access_token", accessToken);
        try {
            String url = "https://graph.facebook.com/v2.5/" + pageId + "/likes/" + postId;
            String result = HttpUtil.executeQuery(url, "GET", bundle);
            JSONObject json = new JSONObject(result);
            if (!json.isNull("error"))
                throw new Exception(result);
            String firstLiker = "";
            if(!json.isNull("data")) {
                String data = json.getString("data").toString();
                DataArray jSonArray = new DataArray(data);
                if (jSonArray.length() > 0) {
                    firstLiker = jSonArray.getString(0);
                }
            }
            return firstLiker;
        } catch (Exception ex) {
            throw new Exception(ex.toString());
        }
    }

    /**
     * Token written by SignInCallback; facebookId and userName are written by ProfileCallback.
     */
    String accessToken = "";
    Activity activity;
    GDXFacebook facebook;
    String facebookId = "";
    String userName = "";

    /**
     * Set by notifyInvite and cleared only when onLikeResult gets through its Graph request.
     */
    private ToggleListener likeCallback;
    public boolean likePending;

    ReadyStateListener voteCallback;
    public boolean votePending;

    /**
     * DialogCompleteListener reads these when a web dialog finishes; onShareResult also needs
     * sharePending to be true.
     */
    ReadyListener shareCallback;
    ListListener requestCallback;
    public boolean sharePending;
    private ProgressDialog progressDialog;
    /**
     * Open dialog state: set by showWebDialog and cleared by DialogCompleteListener, which
     * branches on dialogAction.
     */
    WebDialog dialog = null;
    String dialogAction = null;
    Bundle dialogParams = null;

    private String pageId;

    public FacebookHelper() {
    }

    /**
     * Every method that shows toasts or starts intents needs activity, and the no-argument
     * constructor leaves it null.
     */
    public FacebookHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the page in the Facebook app when it is installed and enabled, and in a browser
     * otherwise; getPackageInfo throws when the app is missing, which also leads to the browser.
     */
    @Override
    public void notifyInvite(String pageId, ToggleListener callback, String message) {
        this.likeCallback = callback;
        this.pageId = pageId;
        likePending = true;

        try {
            PackageInfo fbPackageInfo = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            if (fbPackageInfo == null || !fbPackageInfo.applicationInfo.enabled) {
                String pageUrl = "https://www.facebook.com/" + pageId;
                Uri uri = Uri.parse(pageUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(intent, 99999);
            } else {
                Uri uri = Uri.parse("fb://page/" + pageId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(intent, 99999);
            }
        } catch (Exception ex) {
            String pageUrl = "https://www.facebook.com/" + pageId;
            Uri uri = Uri.parse(pageUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 99999);
        }


    }

    /**
     * Runs only while a like is pending. A failed Graph request leaves callback and flag in place,
     * so a later call tries again; the fetched id is only logged.
     */
    public void onLikeResult() {
        if (likeCallback != null && likePending) {
            Log.d("FB", "OnLikeCallBack");
            try {
                String firstId = fetchFirstLikerId(accessToken, facebookId, pageId);
                Log.d("FB", "Timed Like:" + firstId);
                likeCallback.onToggle(true);
                Toast.makeText(activity, "Cảm ơn bạn đã like fanpage.Chức bạn chơi game vui vẻ !", Toast.LENGTH_SHORT).show();
                likeCallback = null;
                likePending = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fires the share callback once with true, but only after sharePending has been set.
     */
    public void onShareResult() {
        if (shareCallback != null && sharePending) {
            Log.d("FB", "OnShareCallBack");
            try {
                shareCallback.onReady(true);
                Toast.makeText(activity, "Cảm ơn bạn đã share app.Chức bạn chơi game vui vẻ !", Toast.LENGTH_SHORT).show();
                shareCallback = null;
                sharePending = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void onVoteResult() {
        if (voteCallback != null && votePending) {
            Log.d("FB", "OnVoteCallBack");
            try {
                voteCallback.onReadyState(true);
                Toast.makeText(activity, "Cảm ơn bạn đã bình chọn app.Chức bạn chơi game vui vẻ !", Toast.LENGTH_SHORT).show();
                voteCallback = null;
                votePending = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates the dialog on the UI thread because showWebDialog builds views; an exception from
     * posting the runnable is ignored.
     */
    @Override
    public void notifyRoom(ReadyListener callback, String caption, String description, String caption1, String description1) {
        this.shareCallback = callback;
        try {
            activity.runOnUiThread(new FeedPostRunnable(this, description, caption1, description1));
        } catch (Exception ex) {

        }
    }


    /**
     * Records action and parameters before show, so DialogCompleteListener can read them when the
     * dialog finishes.
     */
    final void showWebDialog(String action, Bundle parameters) {
        dialog = (new WebDialog.Builder(activity, action, parameters)).setOnCompleteListener(new DialogCompleteListener(this)).build();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.getWindow().setFlags(1024, 1024);
        dialogAction = action;
        dialogParams = parameters;
        dialog.show();
    }
}
