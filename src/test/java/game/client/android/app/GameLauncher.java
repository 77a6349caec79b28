/*
 * Starts GameServer on the configured host, port and port + 1, then opens an 854 by 480 window
 * running GameStart.Frames, and stops the server once the window's loop ends.
 */
package game.client.android.app;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.client.config2.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/**
 * The start on a desktop: runs the game-server stand-in, hosts XXXGame's game under Robolectric as
 * a phone would (GameStart) and draws it with libGDX's lwjgl3 backend in a window until the window
 * is closed or the app finishes. Started by README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
        server.start();
        try {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setTitle("Card game");
            config.setWindowedMode(854, 480);
            // The Lwjgl3Application constructor runs the loop and returns only when the app exits,
            // so the finally stops the server after the window closes or after a failure inside
            // it.
            new Lwjgl3Application(new GameStart.Frames(), config);
        } finally {
            server.stop();
        }
    }
}
