package game.client.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GdxTestWindow;
import game.client.MainGame;
import game.client.config2.ServerConfig;
import game.client.home.screen.HomeScreen;
import game.client.lobby.GameType;
import game.client.mailbox.ui.LobbyScreen;
import game.client.net.sender.request.GameActions;
import game.client.screen.state.GameState;
import game.client.table4.TableScreen;
import game.client.ui.login.LoginScreen;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/**
 * The start as the launcher runs it: XXXGame's game under the lwjgl3 backend, talking to the
 * game-server stand-in, from loading through login, the game list and the table list to a table,
 * back to the table list, and after the app resumes into a table again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLogsInPicksAGameAndJoinsATable() throws Exception {
        GameServer server = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
        server.start();
        List<String> screens = new ArrayList<>();
        Object[] mySeat = new Object[1];
        try {
            MainGame game = GameStart.game();
            Lwjgl3ApplicationConfiguration config = GameStart.window();
            long end = System.currentTimeMillis() + 60000;
            new Lwjgl3Application(new GameStart.Frames(game, screens) {
                boolean joined;
                int tableFrames;
                boolean resumed;
                boolean rejoined;

                @Override
                void frame(GameState current, boolean entered) {
                    if (entered && current instanceof LoginScreen) {
                        // what the login dialog's button hands on
                        ((LoginScreen) current).onLogin("tester", "secret");
                    } else if (entered && current instanceof LobbyScreen) {
                        // what a game's icon in the game list sends
                        MainGame.getServices().get(GameActions.class).selectGame(GameType.TLMN);
                    }
                    if (current instanceof HomeScreen && !joined) {
                        // the rows fill when the table list comes in; a row joins its table
                        joined = GdxTestWindow.click(MainGame.getServices().get(Stage.class).getRoot(), rowListener()) != null;
                    }
                    if (current instanceof TableScreen && ++tableFrames == 30) {
                        // the table state the server sends on joining seats the player
                        mySeat[0] = seat((TableScreen) current, "tester");
                        // what the back key does: leave the table, back to the table list
                        current.resume();
                    }
                    if (tableFrames >= 30 && current instanceof HomeScreen && !resumed) {
                        // the app comes back from the background: assets reload, then the table
                        // list goes on under the loading screen's wrapper and a row joins again
                        resumed = true;
                        game.pause();
                        game.resume();
                    }
                    if (resumed && !rejoined) {
                        rejoined = GdxTestWindow.click(MainGame.getServices().get(Stage.class).getRoot(), rowListener()) != null;
                    }
                    if (resumed && current instanceof TableScreen || System.currentTimeMillis() > end) {
                        Gdx.app.exit();
                    }
                }
            }, config);
        } finally {
            server.stop();
        }
        assertEquals(Arrays.asList("RootLoadingScreen", "LoginScreen", "LobbyScreen", "HomeScreen", "TableScreen", "HomeScreen",
                "LoadingListener", "TableScreen"), screens);
        assertNotNull(mySeat[0]);
    }

    private static Object seat(TableScreen table, String name) {
        try {
            Method find = TableScreen.class.getDeclaredMethod("findSeatByName", String.class);
            find.setAccessible(true);
            return find.invoke(table, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A table-list row's listener (package-private in the table list). */
    private static Class<? extends ClickListener> rowListener() {
        try {
            return Class.forName("game.client.home.screen.PlayerRowClickListener").asSubclass(ClickListener.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
