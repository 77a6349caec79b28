/*
 * Robolectric checks that the Android activity turns game-side calls into platform actions. The
 * calls covered are dialing, SMS, the web view, native text input, connectivity broadcasts, launch
 * links, billing, immersive mode, restart and finishing. Each case builds a fresh activity through
 * game(), which sets the phone-state permission and package version first and then calls
 * createGame directly. Most cases call a handler on gameCore or deeplinkHandler and then inspect
 * the next started Intent through started(). That helper idles the main looper first, so work the
 * activity posted has run before the Intent is read.
 */
package game.client.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import game.client.GlobalServices;
import game.client.android.x69.billing.BillingSession;
import game.client.event.message.ValueEvent;
import game.client.http2.TransferControl;
import game.client.queue.MessageQueue;
import game.client.registry.Message;
import game.client.registry.MessageBuffer;
import game.client.service.ServiceLocatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XXXGameTest {

    /**
     * buildActivity(...).get() only constructs the activity and never drives onCreate, so
     * createGame is the sole setup that runs. The permission and version name are set beforehand
     * so they are already in place when it reads the environment.
     */
    private XXXGame game(Intent launch) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The version the manifest gives the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.6.0";
        // A null launch Intent is allowed; the no-argument game() passes null.
        XXXGame game = Robolectric.buildActivity(XXXGame.class, launch).get();
        game.createGame();
        return game;
    }

    /**
     * Builds the activity without a launch Intent.
     */
    private XXXGame game() {
        return game(null);
    }

    /**
     * Idling the main looper first runs any startActivity the game posted rather than made inline.
     * getNextStartedActivity removes the Intent it returns, so two calls see two different starts,
     * and the result is null if nothing was started.
     */
    private Intent started(XXXGame game) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void dialOpensTheDialerWithTheNumber() {
        XXXGame game = game();
        // The number is passed as plain text and must come back unchanged inside a tel: URI on an
        // ACTION_DIAL Intent.
        game.gameCore.getDialHandler().onText("19001234");
        Intent intent = started(game);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:19001234", intent.getDataString());
    }

    @Test
    public void smsOpensTheMessagingAppWithBodyAndNumber() {
        XXXGame game = game();
        // The telephony feature is declared before isReady is asserted, so the SMS path is
        // expected to depend on it.
        shadowOf(game.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        TransferControl sms = game.gameCore.getPhoneFeatures();
        assertTrue(sms.isReady());
        // The first argument must arrive as the sms_body extra and the second as the address
        // extra.
        sms.report("MK player1", "8098");
        Intent intent = started(game);
        assertEquals("MK player1", intent.getStringExtra("sms_body"));
        assertEquals("8098", intent.getStringExtra("address"));
    }

    @Test
    public void webViewShowsThePageWithTitleAndSize() {
        XXXGame game = game();
        game.gameCore.getWebViewOpener().handle("https://example.com/rules.html", "LUẬT CHƠI GAME", 682, 444);
        // setup() drives create, start and resume on the Intent the game started, so the page load
        // and the title view exist before the assertions.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started(game)).setup().get();
        assertEquals("https://example.com/rules.html", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(hasText(web.getWindow().getDecorView(), "LUẬT CHƠI GAME"));
        // The width and height are given in dp and expected in pixels rounded to the nearest one;
        // at a density of 1.5, 682 becomes 1023 px and 444 becomes 666 px.
        float density = web.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(682 * density), web.webView.getLayoutParams().width);
        assertEquals(Math.round(444 * density), web.webView.getLayoutParams().height);
    }

    /**
     * Searches the view tree depth first and stops at the first TextView whose text has the same
     * characters. contentEquals accepts any CharSequence, so styled or spanned text still matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void nativeTextInputSubmitsTheTypedText() {
        XXXGame game = game();
        // A fresh FrameLayout replaces rootLayout so the field's parent can be checked by identity
        // against it.
        game.rootLayout = new FrameLayout(game);
        BackAwareEditText field = new BackAwareEditText(game);
        TextInputListener input = new TextInputListener(game, field, game.getSystemService(InputMethodManager.class));
        List<String> submitted = new ArrayList<>();
        // The same string is passed in both text positions, and each submitted value is appended
        // to the list.
        input.onUploadResult(submitted::add, "Tên tài khoản", "Tên tài khoản");
        // The field is attached through the main looper, so it has no parent until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(game.rootLayout, field.getParent());
        field.setText("player1");
        // IME_ACTION_DONE submits the typed text exactly once and then detaches the field, which
        // leaves its parent null.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList("player1"), submitted);
        assertNull(field.getParent());
    }

    @Test
    public void networkLossIsPostedToTheGame() {
        // A MessageQueue is installed as the global MessageBuffer before the activity exists, so
        // the connectivity receiver posts into a queue this test can read.
        MessageQueue queue = new MessageQueue();
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(MessageBuffer.class, queue);
        GlobalServices.setServices(services);
        XXXGame game = game();
        // A null active network is how the shadow reports no connection at all.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> values = new ArrayList<>();
        // Every queued message is cast to ValueEvent, so a message of any other type makes the
        // test fail with a ClassCastException.
        for (Message message : queue.getMessages()) {
            values.add(((ValueEvent) message).getValue());
        }
        // The four codes must arrive in exactly this order, and the offline toast must be the
        // latest one shown.
        assertEquals(Arrays.asList(NetworkState.CHANGE_NETWORK.getCode(), NetworkState.NOT_ONLINE.getCode(),
                NetworkState.CONNECTING.getCode(), NetworkState.ISLOST.getCode()), values);
        assertEquals("Không có kết nối mạng", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchLinkHostBecomesThePlatformToken() {
        // Only the host of the launch URI, "promo", is expected to become the token; the scheme is
        // dropped.
        XXXGame game = game(new Intent(Intent.ACTION_VIEW, Uri.parse("cards://promo")));
        assertEquals("promo", game.deeplinkHandler.getToken());
    }

    @Test
    public void inAppPurchaseIsUnpaidUntilATestSetsOneThenReportedAndConsumed() {
        // The purchase flow is checked in three phases: nothing is reported before a purchase
        // exists, an unconsumed purchase is reported when a listener is added, and nothing is
        // reported after notifyEvent.
        XXXGame game = game();
        List<String> reported = new ArrayList<>();
        // Registration is given an empty second argument and records the same "data token" form as
        // the listeners.
        game.tryRegister("gold2", "", (data, token) -> reported.add(data + " " + token));
        game.addListener((data, token) -> reported.add(data + " " + token));
        // The looper is idled after adding each listener so that any reports the billing side
        // posted have run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported.isEmpty());

        // The fake purchase carries a product id, a state of 0, a JSON payload and a token; only
        // the payload and the token reach the report.
        game.billing.addPurchase(new BillingSession("gold2", 0, "{\"orderId\":\"1\"}", "token-1"));
        game.addListener((data, token) -> reported.add(data + " " + token));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("{\"orderId\":\"1\"} token-1"), reported);

        game.notifyEvent("gold2", "token-1");
        // The list is cleared after notifyEvent, so only the listener added next is judged.
        reported.clear();
        game.addListener((data, token) -> reported.add(data + " " + token));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported.isEmpty());
    }

    @Test
    public void immersiveModeHidesTheSystemBars() {
        XXXGame game = game();
        game.gameCore.applyImmersiveMode();
        // The decor view's flags are compared for exact equality, so a missing flag or an extra
        // one both fail.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(flags, game.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void logOutRestartsTheGame() {
        XXXGame game = game();
        // Logging out must start XXXGame again and finish the current instance.
        game.deeplinkHandler.logout();
        assertEquals(XXXGame.class.getName(), started(game).getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void finishClosesTheGameThroughFinActivity() {
        XXXGame game = game();
        // refresh must route through FinActivity, and FinActivity must already be finishing once
        // its own create() has run.
        game.deeplinkHandler.refresh();
        Intent intent = started(game);
        assertEquals(FinActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertTrue(Robolectric.buildActivity(FinActivity.class, intent).create().get().isFinishing());
    }
}
