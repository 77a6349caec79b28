/*
 * Starts the game in onCreate. createGame wires the platform, deeplink, Facebook, network and
 * billing helpers into a MainGame, which initialize then hosts. Purchase state lives in shared
 * fields: goldSku names the item in play and purchaseReporter the callback. Each is overwritten by
 * the most recent tryRegister, addListener or notifyEvent. resumeGame runs every time the activity
 * returns to the front and ends with an inventory query.
 */
package game.client.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.applinks.AppLinkData;

import game.client.MainGame;
import game.client.android.x69.billing.BillingHelper;
import game.client.android.x69.billing.BillingSession;
import game.client.http2.ConnectionListener;
import game.client.http2.DefaultHttpUploader;
import game.client.http2.PairCallback;
import game.client.lobby.GameConnection;
import game.client.lobby.NumberFormatter;
import game.client.lobby.ServerInfoFetcher;
import game.client.net.protocol.DefaultPacketParser;
import game.client.platform.PlatformService;
import game.client.queue.MessageQueue;

/**
 * The launcher. It builds the game with the Android side of each service, hosts it, and serves the
 * in-app purchase bridge: a purchase is started with tryRegister, found and reported to the
 * registered callback by tick, and consumed once the server confirms it through notifyEvent.
 */
public class XXXGame extends AndroidApplication implements ConnectionListener {
    /**
     * The request code passed to launchPurchaseFlow. onActivityResult forwards every result, this
     * one included, to gameCore.
     */
    static final int PURCHASE_REQUEST = 10001;

    PlatformHelper gameCore;
    PlatformService deeplinkHandler;
    FacebookHelper facebookHelper;
    ViewGroup rootLayout;
    int networkType;
    NetworkChangeReceiver networkReceiver;

    BillingHelper billing;
    ConsumeFinishedListener billingCallback;
    String skuPrefix = "gold";
    /**
     * goldSku starts as skuPrefix plus 1, that is "gold1", until tryRegister or notifyEvent
     * replaces it.
     */
    String goldSku = skuPrefix + 1;
    BillingSession purchase;
    PairCallback purchaseReporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createGame must run before initialize. It also sets gameCore, so onCreate uses gameCore
        // only after this line.
        MainGame game = createGame();
        initialize(game, new AndroidApplicationConfiguration());
        rootLayout = (ViewGroup) findViewById(android.R.id.content);
        gameCore.applyImmersiveMode();
        gameCore.setSystemUiListener();
        // fetchDeferredAppLinkData reports to DeferredDeeplinkHandler asynchronously, so onCreate
        // does not wait for it.
        AppLinkData.fetchDeferredAppLinkData(this, new DeferredDeeplinkHandler(this));
    }

    /**
     * Builds the game with this activity's services; onCreate hands it to initialize.
     */
    MainGame createGame() {
        gameCore = new PlatformHelper(this);
        deeplinkHandler = gameCore.createSession();
        String host = gameCore.getDeepLinkHost();
        // deeplinkHandler.init runs only when a host is configured. With no host, the session is
        // handed to MainGame uninitialised.
        if (host != null) {
            deeplinkHandler.init(host);
        }
        facebookHelper = new FacebookHelper(this);
        ImageCache.getInstance().initCache();
        networkType = NetworkUtils.getNetworkType(this);
        networkReceiver = new NetworkChangeReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity. networkType records only the type at startup.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        billing = new BillingHelper();
        billingCallback = new ConsumeFinishedListener(this);
        // The result of billing setup is delivered to BillingSetupListener.
        billing.startSetup(new BillingSetupListener(this));

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        BackAwareEditText editText = new BackAwareEditText(this);
        // The same editText and input manager go to both ImeBackDismisser and TextInputListener,
        // so keyboard back handling and game text input share one field.
        editText.setOnEditTextImeBackListener(new ImeBackDismisser(this, editText, inputMethodManager));

        return new MainGame(new NumberFormatter(), new DefaultPacketParser(), new ServerInfoFetcher(),
                new MarketOpener(this), deeplinkHandler, new MessageQueue(), new GameConnection(),
                new ImageDownloader(), facebookHelper, gameCore.getPhoneFeatures(), gameCore.getWebViewOpener(),
                gameCore.getDialHandler(), gameCore.getUrlHandler(), this, new DefaultHttpUploader(),
                new TextInputListener(this, editText, inputMethodManager));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every return to the front, the first start included.
        resumeGame();
    }

    /**
     * onResume's own steps, after the GL surface's resume: the app back in front (from the fan page,
     * the store or a share) completes the pending like, share and vote, and looks for a purchase.
     */
    void resumeGame() {
        gameCore.applyImmersiveMode();
        facebookHelper.onLikeResult();
        facebookHelper.onShareResult();
        facebookHelper.onVoteResult();
        tick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameCore.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in createGame and happens before super.onDestroy.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * Looks for a purchase that is paid and not yet consumed, and reports it to the callback.
     */
    void tick() {
        billing.queryInventoryAsync(new InventoryQueryListener(this));
    }

    boolean isValidPurchase(BillingSession purchase) {
        return purchase.getPurchaseState() == 0;
    }

    void logRoyal(String message) {
        // Logs at error level under a fixed tag and prefix, so only the message text varies.
        Log.e("1102Activity", "**** Error: " + message);
    }

    @Override
    public void addListener(PairCallback callback) {
        // Replaces any earlier callback, so only the last one registered gets reports.
        purchaseReporter = callback;
        runOnUiThread(new GameTickRunnable(this));
    }

    @Override
    public boolean tryRegister(String key, String value, PairCallback callback) {
        purchaseReporter = callback;
        // goldSku is overwritten before the flow starts, so later steps act on whichever item was
        // set last. The method returns true at once, before the purchase has any result.
        goldSku = key;
        billing.launchPurchaseFlow(this, key, PURCHASE_REQUEST, new PurchaseFinishedListener(this), value);
        return true;
    }

    /**
     * The server has credited the purchase of the item named key: consume it so it can be bought
     * again.
     */
    @Override
    public void notifyEvent(String key, String value) {
        goldSku = key;
        // Overwrites goldSku and runs a fresh inventory query; GoldInventoryListener handles what
        // comes back.
        billing.queryInventoryAsync(new GoldInventoryListener(this));
    }
}
