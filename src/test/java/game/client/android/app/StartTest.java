/*
 * Drives the client's full start under the lwjgl3 backend with a local GameServer. The path runs
 * through a server switch typed into the register dialog, a typed login, the game list, a table
 * join, a dealt round, a return to the table list, and a pause/resume that leads to a second join.
 * The frame callback keys each action to the screen just entered, or to flags that keep it from
 * repeating. It types into text fields through the activity's native edit text. The recorded
 * screen order, the chosen environment and the player's seat are asserted afterwards.
 */
package game.client.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.inputmethod.EditorInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GdxTestWindow;
import game.client.MainGame;
import game.client.actors.ModelActor;
import game.client.config2.ServerConfig;
import game.client.home.screen.HomeScreen;
import game.client.lobby.GameType;
import game.client.mailbox.ui.LobbyScreen;
import game.client.net.sender.request.GameActions;
import game.client.screen.state.GameState;
import game.client.table4.TableScreen;
import game.client.ui.login.LoginDialog;
import game.client.ui.login.LoginScreen;
import game.client.ui.login.RegisterDialog;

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
 * game-server stand-in, from loading through "/sw/test" typed in the register dialog (the app
 * restarts on the test servers), a login typed into the login dialog, the game list and the table
 * list to a table, where the player's ready starts a round, back to the table list, and after the app
 * resumes into a table again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLogsInPicksAGameAndJoinsATable() throws Exception {
        GameServer server = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
        server.start();
        // A one-slot array lets the anonymous Frames hand the seat found at the table back to the
        // assertions.
        Object[] mySeat = new Object[1];
        GameStart.Frames frames;
        try {
            Lwjgl3ApplicationConfiguration config = GameStart.window();
            long end = System.currentTimeMillis() + 60000;
            frames = new GameStart.Frames() {
                int logins;
                boolean joined;
                int tableFrames;
                boolean left;
                boolean resumed;
                boolean rejoined;

                @Override
                void frame(GameState current, boolean entered) {
                    Stage stage = MainGame.getServices().get(Stage.class);
                    // logins counts login-screen entries. Only the first switches servers; the
                    // restarted app's second entry takes the login branch below.
                    if (entered && current instanceof LoginScreen && ++logins == 1) {
                        // "/sw/test" typed in the register dialog: the app restarts on the test servers
                        GdxTestWindow.click(stage.getRoot(), listener("game.client.ui.login.SupportClickListener"));
                        RegisterDialog register = dialog(stage, RegisterDialog.class);
                        type(GdxTestWindow.fields(register).get(0), "/sw/test");
                        GdxTestWindow.click(register, listener("game.client.ui.login.RegisterButtonListener"));
                    } else if (entered && current instanceof LoginScreen) {
                        // a login typed into the login dialog
                        GdxTestWindow.click(stage.getRoot(), listener("game.client.ui.login.ForumClickListener"));
                        LoginDialog login = dialog(stage, LoginDialog.class);
                        type(GdxTestWindow.fields(login).get(0), "tester");
                        type(GdxTestWindow.fields(login).get(1), "secret");
                        GdxTestWindow.click(login, listener("game.client.ui.login.LoginSubmitClickListener"));
                    } else if (entered && current instanceof LobbyScreen) {
                        // what a game's icon in the game list sends
                        MainGame.getServices().get(GameActions.class).selectGame(GameType.TLMN);
                    }
                    // joined stays false while click returns null, so this is retried every frame
                    // until the rows have filled.
                    if (current instanceof HomeScreen && !joined) {
                        // the rows fill when the table list comes in; a row joins its table
                        joined = GdxTestWindow.click(stage.getRoot(), listener("game.client.home.screen.PlayerRowClickListener")) != null;
                    }
                    // tableFrames keeps counting across both table visits, so this fires only on
                    // the first visit's 30th frame and mySeat is set once.
                    if (current instanceof TableScreen && ++tableFrames == 30) {
                        // the table state the server sends on joining seats the player
                        mySeat[0] = seat((TableScreen) current, "tester");
                        // a guest at a listed table readies: the table's owner, the stand-in player, starts the round
                        GdxTestWindow.click(stage.getRoot(), listener("game.client.table.ui2.SortClickListener"));
                    }
                    // left makes the return to the table list happen once, on the first frame the
                    // player's hand holds cards.
                    if (current instanceof TableScreen && tableFrames > 30 && !left && dealt((Actor) mySeat[0])) {
                        // what the back key does: leave the table, back to the table list
                        left = true;
                        current.resume();
                    }
                    // tableFrames is still 0 before the first table, so this fires only on the
                    // table list reached after it.
                    if (tableFrames >= 30 && current instanceof HomeScreen && !resumed) {
                        // the app comes back from the background: assets reload, then the table
                        // list goes on under the loading screen's wrapper and a row joins again
                        resumed = true;
                        game.pause();
                        game.resume();
                    }
                    // This runs whatever screen is current, retrying until a row click goes
                    // through.
                    if (resumed && !rejoined) {
                        rejoined = GdxTestWindow.click(stage.getRoot(), listener("game.client.home.screen.PlayerRowClickListener")) != null;
                    }
                    // && binds tighter than ||, so this exits on reaching a table after the
                    // resume, or at the deadline.
                    if (resumed && current instanceof TableScreen || System.currentTimeMillis() > end) {
                        Gdx.app.exit();
                    }
                }

                /**
                 * Types as a player does on the phone: a tap on the field shows the native text
                 * field, and its Done action hands the text to the game's field.
                 */
                void type(TextField field, String text) {
                    // The tap comes first because it is what shows the BackAwareEditText in
                    // rootLayout; if none is there, nothing is typed.
                    GdxTestWindow.click(field, listener("game.client.ui.dialog.InputClickHandler"));
                    for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
                        if (activity.rootLayout.getChildAt(i) instanceof BackAwareEditText) {
                            BackAwareEditText input = (BackAwareEditText) activity.rootLayout.getChildAt(i);
                            input.setText(text);
                            // Firing IME_ACTION_DONE is the Done action that hands the native
                            // field's text to the game's field.
                            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
                        }
                    }
                }
            };
            new Lwjgl3Application(frames, config);
        } finally {
            server.stop();
        }
        // RootLoadingScreen and LoginScreen appear twice because the server switch restarts the
        // app; LoadingListener is the screen recorded after the resume.
        assertEquals(Arrays.asList("RootLoadingScreen", "LoginScreen", "RootLoadingScreen", "LoginScreen", "LobbyScreen", "HomeScreen",
                "TableScreen", "HomeScreen", "LoadingListener", "TableScreen"), frames.screens);
        // The environment reads "test" only if the command typed in the register dialog took
        // effect.
        assertEquals("test", ServerConfig.environment);
        assertNotNull(mySeat[0]);
    }

    /** The round is dealt: the player's hand holds its cards. */
    private static boolean dealt(Actor hand) {
        // The hand counts as dealt as soon as any ModelActor is under it.
        List<ModelActor> cards = new ArrayList<>();
        GdxTestWindow.collect(hand, ModelActor.class, cards);
        return !cards.isEmpty();
    }

    private static Object seat(TableScreen table, String name) {
        try {
            // findSeatByName is not public, so it is called reflectively; any reflection failure
            // becomes IllegalStateException.
            Method find = TableScreen.class.getDeclaredMethod("findSeatByName", String.class);
            find.setAccessible(true);
            return find.invoke(table, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T dialog(Stage stage, Class<T> type) {
        List<T> found = new ArrayList<>();
        GdxTestWindow.collect(stage.getRoot(), type, found);
        // get(0) throws IndexOutOfBoundsException when no dialog of that type is on the stage.
        return found.get(0);
    }

    /** A listener class of the login screen's or a list's (package-private there). */
    private static Class<? extends ClickListener> listener(String name) {
        try {
            // A class that is not a ClickListener fails in asSubclass with ClassCastException.
            return Class.forName(name).asSubclass(ClickListener.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
