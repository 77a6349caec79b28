/*
 * Hosts the game on the desktop as an Android phone would: activity builds XXXGame under
 * Robolectric with phone settings, game performs the non-GL onCreate steps, window gives a hidden
 * window with fresh preferences, and Frames drives MainGame. Every render idles the main looper,
 * then phone() reports started activities and toasts and acts on them, then the game renders and
 * the current state is read through machine's reflection. A restart replaces both activity and
 * game inside Frames, so references to the old ones go stale.
 */
package game.client.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Toast;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.facebook.GraphServer;
import com.facebook.applinks.AppLinkData;

import game.client.MainGame;
import game.client.config2.ServerConfig;
import game.client.screen.state.GameState;
import game.client.screen.state.StateMachine;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start's host, shared by the launcher and the whole-program tests: XXXGame as a phone's
 * onCreate leaves it, apart from the GL surface (EGL can't run here), on a phone with telephony;
 * its game's frames with the Android main looper idled each frame; the activities the app starts
 * and the Android toasts it shows written to the output as they happen, the app resumed when the
 * player comes back from another's; Facebook's graph answered by its stand-in; and where the app restarts
 * XXXGame (log-out, server switch), the restarted activity's game built and run on in the same
 * window.
 */
final class GameStart {

    private GameStart() {
    }

    /** XXXGame started by this intent (none for the launcher's own start), on a phone. */
    static XXXGame activity(Intent launch) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Robolectric's package manager doesn't read the manifest: give the app its version.
        packages.getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.6.0";
        // the host is a phone: it can send SMS
        packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // and an id of its own, which the play-now login sends
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f6c1a9e2b7d4058");
        // and reaches Facebook's graph: its stand-in here
        GraphServer.route();
        // Only builds the activity; no lifecycle step is driven, so onCreate's work is left to
        // game().
        return Robolectric.buildActivity(XXXGame.class, launch).get();
    }

    /** XXXGame's game, the activity left as onCreate leaves it apart from initialize's GL surface. */
    static MainGame game(XXXGame activity) {
        MainGame game = activity.createGame();
        activity.rootLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        activity.gameCore.applyImmersiveMode();
        activity.gameCore.setSystemUiListener();
        AppLinkData.fetchDeferredAppLinkData(activity, new DeferredDeeplinkHandler(activity));
        return game;
    }

    /** A hidden window whose preferences and device record start empty, as on a fresh install. */
    static Lwjgl3ApplicationConfiguration window() throws IOException {
        // the device id LoginScreen keeps on external storage (libGDX's external root is the home folder)
        Files.deleteIfExists(Paths.get(System.getProperty("user.home"), "Android", "data", "com.info"));
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setInitialVisible(false);
        // A new temporary folder per call, so each window's preferences begin empty.
        config.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), FileType.Absolute);
        return config;
    }

    static StateMachine machine(MainGame game) {
        try {
            // Reads MainGame's private screen field by name; if that field is renamed, every call
            // ends in IllegalStateException.
            Field field = MainGame.class.getDeclaredField("screen");
            field.setAccessible(true);
            return (StateMachine) field.get(game);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The game's frames, as the phone hosts them. Each frame says which screen is current and
     * whether it was just entered; screens lists them in order.
     */
    static class Frames implements ApplicationListener {
        /**
         * Built when Frames is constructed, before the window exists, so the activity and game are
         * made off the GL thread; both are replaced on a restart.
         */
        XXXGame activity = activity(null);
        MainGame game = game(activity);
        final List<String> screens = new ArrayList<>();
        /**
         * Counts how many of the shadow's shown toasts have already been written; it only grows,
         * so each toast is reported once.
         */
        private int toasts;
        /**
         * The state seen last frame, null before the first, so the first frame always counts as
         * entered.
         */
        private GameState last;

        @Override
        public void create() {
            // initialize's Gdx.net on Android: a link the game opens starts an activity
            Gdx.net = new AndroidNet(activity, new AndroidApplicationConfiguration());
            game.create();
        }

        @Override
        public void resize(int width, int height) {
            game.resize(width, height);
        }

        @Override
        public void render() {
            // Idling first runs work the app posted to the main looper, so phone() sees the
            // activities and toasts it starts in this same frame.
            shadowOf(Looper.getMainLooper()).idle();
            phone();
            game.render();
            GameState current = machine(game).getCurrent();
            // Compares by reference: the same state object stays one entry in screens, while
            // returning to a screen after another adds it again.
            boolean entered = current != last;
            if (entered) {
                last = current;
                screens.add(current.getClass().getSimpleName());
            }
            frame(current, entered);
        }

        /**
         * An empty hook called every frame after render; subclasses override it to drive or check
         * the game.
         */
        void frame(GameState current, boolean entered) {
        }

        @Override
        public void pause() {
            game.pause();
        }

        @Override
        public void resume() {
            game.resume();
        }

        @Override
        public void dispose() {
            game.dispose();
        }

        /** Writes out the activities started and toasts shown since the last look; runs a restart. */
        private void phone() {
            Application app = RuntimeEnvironment.getApplication();
            // Drains every activity started since the last look, in start order.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                show("activity started: " + describe(intent));
                // An intent with no component names no class, so it falls to the last branch and
                // resumes the game.
                String started = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
                if (started.equals(XXXGame.class.getName())) {
                    // the old activity finishes: its game pauses and is disposed, onDestroy's step
                    game.pause();
                    game.dispose();
                    activity.unregisterReceiver(activity.networkReceiver);
                    // The new activity is built from the restart intent; create() then points
                    // Gdx.net at it and creates its game, and resize gives that game the current
                    // window size, because the window itself is not recreated.
                    activity = activity(intent);
                    game = game(activity);
                    create();
                    game.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    show("XXXGame restarted, server list " + ServerConfig.environment);
                } else if (started.equals(FinActivity.class.getName())) {
                    // Starting FinActivity ends the window's loop, and with it GameLauncher's run.
                    Gdx.app.exit();
                } else {
                    // the player comes back from it: the app is resumed (its GL surface stays as it is)
                    activity.resumeGame();
                }
            }
            List<Toast> shown = shadowOf(app).getShownToasts();
            // Writes only the toasts past the cursor, so a toast shown twice is written twice but
            // none is repeated.
            for (; toasts < shown.size(); toasts++) {
                // The text is read from the toast's shadow by reflection on its text field.
                show("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
            }
        }

        private void show(String line) {
            System.out.println("Android: " + line);
        }

        private static String describe(Intent intent) {
            StringBuilder text = new StringBuilder();
            // Builds one line of action, data, type, component class and every extra, leaving out
            // the parts that are null.
            text.append("action=").append(intent.getAction());
            if (intent.getData() != null) {
                text.append(" data=").append(intent.getData());
            }
            if (intent.getType() != null) {
                text.append(" type=").append(intent.getType());
            }
            if (intent.getComponent() != null) {
                text.append(" component=").append(intent.getComponent().getClassName());
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    text.append(' ').append(key).append('=').append(extras.get(key));
                }
            }
            return text.toString();
        }
    }
}
