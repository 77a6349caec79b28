/*
 * Runs FacebookHelper on a Robolectric activity and checks the callbacks it delivers for sign-in
 * and sharing.
 */
package game.client.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import game.client.net.listener.ChatListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookHelperTest {

    private FacebookHelper helper() {
        // The activity is driven through setup(), and reset() runs before each test uses the
        // helper.
        FacebookHelper helper = new FacebookHelper(Robolectric.buildActivity(Activity.class).setup().get());
        helper.reset();
        return helper;
    }

    @Test
    public void signInHandsTheTokenIdAndNameToTheListener() {
        List<String> got = new ArrayList<>();
        helper().bindChat(new ChatListener() {
            @Override
            public void onChat(String message) {
                // Any chat message fails the test; only onSystemMessage should be called.
                fail(message);
            }

            @Override
            public void onSystemMessage(String token, String id, String name) {
                got.addAll(Arrays.asList(token, id, name));
            }
        });
        // Three values mean exactly one onSystemMessage call, made before bindChat returned; the
        // name is not checked for emptiness.
        assertEquals(3, got.size());
        assertFalse(got.get(0).isEmpty());
        assertFalse(got.get(1).isEmpty());
    }

    @Test
    public void shareReportsThePostedFeed() {
        List<Boolean> shared = new ArrayList<>();
        helper().notifyRoom(shared::add, "", "https://example.com/app", "Game", "Come and play");
        // Idles the main looper so the callback posted to it runs before the check, which expects
        // a single true.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true), shared);
    }
}
