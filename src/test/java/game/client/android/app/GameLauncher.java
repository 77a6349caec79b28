package game.client.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.client.MainGame;
import game.client.config2.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/**
 * The start on a desktop: runs the game-server stand-in, builds XXXGame's game under Robolectric
 * and draws it with libGDX's lwjgl3 backend in a window until the window is closed. Started by
 * README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
        server.start();
        try {
            MainGame game = GameStart.game();
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setTitle("Card game");
            config.setWindowedMode(854, 480);
            new Lwjgl3Application(new MainLooperFrames(game), config);
        } finally {
            server.stop();
        }
    }

    /** Hands every call to the game and lets the Android main looper run once a frame. */
    static final class MainLooperFrames implements ApplicationListener {
        private final ApplicationListener game;

        MainLooperFrames(ApplicationListener game) {
            this.game = game;
        }

        @Override
        public void create() {
            game.create();
        }

        @Override
        public void resize(int width, int height) {
            game.resize(width, height);
        }

        @Override
        public void render() {
            shadowOf(Looper.getMainLooper()).idle();
            game.render();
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
    }
}
