package game.client.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.client.MainGame;
import game.client.screen.state.GameState;
import game.client.screen.state.StateMachine;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the whole-program tests: XXXGame's game as the launcher builds it, a hidden
 * window with preferences of its own, the game's state machine, and its frames run with the Android
 * main looper idled each frame.
 */
final class GameStart {

    private GameStart() {
    }

    static MainGame game() {
        // Robolectric's package manager doesn't read the manifest: give the app its version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.6.0";
        return Robolectric.buildActivity(XXXGame.class).get().createGame();
    }

    /** A hidden window whose preferences start empty, as on a fresh install. */
    static Lwjgl3ApplicationConfiguration window() throws IOException {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setInitialVisible(false);
        config.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), FileType.Absolute);
        return config;
    }

    static StateMachine machine(MainGame game) {
        try {
            Field field = MainGame.class.getDeclaredField("screen");
            field.setAccessible(true);
            return (StateMachine) field.get(game);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game's frames; each frame says which screen is current and whether it was just entered. */
    abstract static class Frames extends ApplicationAdapter {
        final MainGame game;
        final List<String> screens;
        private GameState last;

        Frames(MainGame game, List<String> screens) {
            this.game = game;
            this.screens = screens;
        }

        @Override
        public void create() {
            game.create();
        }

        @Override
        public void render() {
            shadowOf(Looper.getMainLooper()).idle();
            game.render();
            GameState current = machine(game).getCurrent();
            boolean entered = current != last;
            if (entered) {
                last = current;
                screens.add(current.getClass().getSimpleName());
            }
            frame(current, entered);
        }

        abstract void frame(GameState current, boolean entered);
    }
}
