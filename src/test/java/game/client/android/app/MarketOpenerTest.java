/*
 * Checks the ACTION_VIEW intent that MarketOpener starts for a bare package name, a web address
 * and an empty string.
 */
package game.client.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketOpenerTest {

    /**
     * Builds a fresh activity on each call, runs openUrl, and returns the next started intent
     * after checking its action.
     */
    private Intent open(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MarketOpener(activity).openUrl(url);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void packageNameOpensItsMarketPage() {
        assertEquals("market://details?id=com.example.cards", open("com.example.cards").getDataString());
    }

    @Test
    public void webAddressOpensAsItIs() {
        assertEquals("https://example.com/app", open("https://example.com/app").getDataString());
    }

    @Test
    public void noAddressOpensTheAppsOwnPage() {
        // With empty input, the running application's own package name fills the market address.
        Intent intent = open("");
        assertEquals("market://details?id=" + org.robolectric.RuntimeEnvironment.getApplication().getPackageName(),
                intent.getDataString());
    }
}
