/*
 * Runs the client under the lwjgl3 backend with saved password credentials and checks that it
 * recovers from a server restart. create() seeds the login preferences before the game starts.
 * frame() restarts the server on the first lobby entry, clicks the agree button on the dialog that
 * follows, and exits on the second lobby entry. The screens the Frames recorded are then compared
 * with the expected order.
 */
package game.client.android.app;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GdxTestWindow;
import game.client.MainGame;
import game.client.config2.ServerConfig;
import game.client.login.AuthMethod;
import game.client.mailbox.ui.LobbyScreen;
import game.client.screen.state.GameState;
import game.client.ui.login.LoginScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/**
 * A start with the credentials a password login saved: the login screen logs in by itself; in the
 * game list the server goes away and comes back, and the lost-connection dialog's agree button
 * logs in again with the saved credentials, back to the game list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    @Test
    public void savedLoginStartsAndReconnectsAfterALostConnection() throws Exception {
        // A one-slot array lets the frame callback replace the running server, which a captured
        // local variable could not.
        GameServer[] server = {new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1)};
        server[0].start();
        GameStart.Frames frames;
        try {
            Lwjgl3ApplicationConfiguration config = GameStart.window();
            long end = System.currentTimeMillis() + 60000;
            frames = new GameStart.Frames() {
                int lobbies;
                boolean agreed;

                @Override
                public void create() {
                    // what the login screen keeps after a password login
                    Preferences prefs = Gdx.app.getPreferences("LoginPrefs");
                    // The auth type is stored as the string form of AuthMethod.PASSWORD's code.
                    prefs.putString("aType", "" + AuthMethod.PASSWORD.getCode());
                    prefs.putString("aUser", "tester");
                    prefs.putString("aPass", "secret");
                    prefs.putString("aAccount", "tester");
                    prefs.flush();
                    // The preferences are flushed before super.create(), so they are in place
                    // before the game starts.
                    super.create();
                }

                @Override
                void frame(GameState current, boolean entered) {
                    if (entered && current instanceof LobbyScreen && ++lobbies == 1) {
                        // the connection drops; the server is back on the same ports
                        server[0].stop();
                        server[0] = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
                        try {
                            server[0].start();
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    // agreed keeps the button from being clicked again on later login-screen
                    // frames; agree returns false until the button can be clicked.
                    if (lobbies == 1 && current instanceof LoginScreen && !agreed) {
                        agreed = agree(MainGame.getServices().get(Stage.class));
                    }
                    // A second lobby entry means the saved credentials logged in again after the
                    // restart.
                    if (lobbies == 2 || System.currentTimeMillis() > end) {
                        Gdx.app.exit();
                    }
                }
            };
            new Lwjgl3Application(frames, config);
        } finally {
            server[0].stop();
        }
        // RootLoadingScreen appears only once: the reconnect goes back to the login screen without
        // another loading screen.
        assertEquals(Arrays.asList("RootLoadingScreen", "LoginScreen", "LobbyScreen", "LoginScreen", "LobbyScreen"), frames.screens);
    }

    /** Clicks the lost-connection dialog's "Đồng ý" (agree) button. */
    private static boolean agree(Stage stage) {
        List<TextButton> buttons = new ArrayList<>();
        GdxTestWindow.collect(stage.getRoot(), TextButton.class, buttons);
        for (TextButton button : buttons) {
            // A button counts only if it is still on the stage and the ChoiceClickListener click
            // returns non-null.
            if ("Đồng ý".contentEquals(button.getText()) && button.getStage() != null
                    && GdxTestWindow.click(button, choiceListener()) != null) {
                return true;
            }
        }
        return false;
    }

    private static Class<? extends ClickListener> choiceListener() {
        try {
            return Class.forName("game.client.ui.dialog.ChoiceClickListener").asSubclass(ClickListener.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

}
