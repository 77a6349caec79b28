/*
 * Runs the whole client under the lwjgl3 backend against a local GameServer and checks what the
 * lobby's widgets show and how they move the player's gold. Each test gives GameStart.Frames a
 * per-frame callback that works as a small state machine: a step counter advances only when the
 * last action's effect shows on the stage or in the balance, and Gdx.app.exit() ends the run. A
 * second account, logged in through online(), gives transfers and rankings another player. The
 * helpers find actors by simple class name through GdxTestWindow, read their labels, and reach
 * private fields by reflection.
 */
package game.client.android.app;

import static game.client.GdxTestWindow.click;
import static game.client.GdxTestWindow.collect;
import static game.client.GdxTestWindow.fields;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Base64Coder;

import game.client.MainGame;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.lobby.Reservation;
import game.client.a.services.lobby.ReservationList;
import game.client.config2.ServerConfig;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.EventParser;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.ServerEventParser;
import game.client.decoder.SfsConnector;
import game.client.home.screen.HomeScreen;
import game.client.hud.CounterWidget;
import game.client.lobby.GameType;
import game.client.login.PayloadCipher;
import game.client.login.SfsLoginCommander;
import game.client.login.TimestampedXorCipher;
import game.client.mailbox.ui.LobbyScreen;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActions;
import game.client.platform.PlatformService;
import game.client.queue.MessageQueue;
import game.client.registry.MessageBuffer;
import game.client.screen.state.GameState;
import game.client.service.ServiceLocatorImpl;
import game.client.session.PlayerState;
import game.client.status.FlagEvent;
import game.client.ui.login.LoginScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;

/**
 * The lobby in the start, against the game-server stand-in. Its replies, with another player
 * ("bob") online: the profile's record, a phone-card top-up, a gold transfer (first with its fields
 * left empty) and the top-rich list, each opened by its own lobby widget. Returns to it: the table
 * list's gift button, the jackpot counter and the event banner.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyStartTest {

    /**
     * Label texts captured at each checkpoint and checked by index in the assertions. JUnit builds
     * a new instance for each test, so these lists always start empty.
     */
    private final List<List<String>> shown = new ArrayList<>();

    /**
     * Values read through balance() at each checkpoint, in step order.
     */
    private final List<Long> balances = new ArrayList<>();

    /**
     * Addresses the client tried to open, taken from a started activity's data or from the proxied
     * Gdx.net.openURI.
     */
    private final List<String> opened = new ArrayList<>();

    /**
     * Third test only: the gift button's click result, the gift dialog, then the jackpot counter's
     * label count.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void lobbyShowsTheRecordTopUpTransferAndTopRichList() throws Exception {
        GameServer server = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
        server.start();
        // bob is logged in before the window opens, and online() blocks until his login is
        // accepted, so he is already online when the lobby loads.
        SfsConnector bob = online("bob", server.getSfsPort());
        try {
            // After 60 s the callback stops waiting and exits, leaving the assertions to report
            // how far it got.
            long end = System.currentTimeMillis() + 60000;
            new Lwjgl3Application(new GameStart.Frames() {
                // Each branch below fires once and advances step, so later frames only wait for
                // the next condition.
                int step;
                int lobbyFrames;

                @Override
                void frame(GameState current, boolean entered) {
                    Stage stage = MainGame.getServices().get(Stage.class);
                    // The login fires once, on the frame the login screen is entered. In the next
                    // branch, ++lobbyFrames is evaluated only while the lobby is shown at step 0,
                    // so the widgets are clicked on the 60th such frame.
                    if (entered && current instanceof LoginScreen) {
                        ((LoginScreen) current).onLogin("an", "secret");
                    } else if (current instanceof LobbyScreen && step == 0 && ++lobbyFrames == 60) {
                        step++;
                        // the avatar opens the profile with the record the login sent
                        click(stage.getRoot(), type("game.client.mailbox.ui.ShowVipListener"));
                        // shown[0]: the profile dialog's labels, later checked for the game record
                        // the login sent.
                        shown.add(texts(stage, "ProfileDialog"));
                        // the top-up icon opens the card form: serial, pin, send (first with the fields as they open)
                        click(stage.getRoot(), type("game.client.mailbox.ui.TransferStartListener"));
                        // This send goes out with the form untouched; the assertions expect it
                        // refused and the filled-in send below credited.
                        click(stage.getRoot(), type("game.client.chat.ui.SendClickListener"));
                        List<TextField> card = fields(find(stage, "GoldDepositDialog"));
                        card.get(0).setText("5901234567");
                        card.get(1).setText("1122334455");
                        click(stage.getRoot(), type("game.client.chat.ui.SendClickListener"));
                    } else if (step == 1 && texts(stage, "GoldHistoryTable").contains("1.012.000") && balance() != 1000000) {
                        step++;
                        // the refusal's toast, still up
                        shown.add(texts(stage, "Group"));
                        // shown[2] is the history table, expected to hold +12.000 and the
                        // 1.012.000 total; balances[0] is read after it.
                        shown.add(texts(stage, "GoldHistoryTable"));
                        balances.add(balance());
                        // the transfer: once with the fields as they open, then filled
                        click(stage.getRoot(), type("game.client.mailbox.ui.TreasureTransferListener"));
                        // Confirming with the transfer fields as they open gives the account-name
                        // prompt that becomes shown[3].
                        click(stage.getRoot(), type("game.client.mailbox.ui.TransferConfirmListener"));
                        shown.add(texts(stage, "Group"));
                        // The first two fields both get the recipient's name, the third the amount
                        // and the fourth the note.
                        List<TextField> transfer = fields(find(stage, "TransferDialog"));
                        transfer.get(0).setText("bob");
                        transfer.get(1).setText("bob");
                        transfer.get(2).setText("10000");
                        transfer.get(3).setText("quà");
                        click(stage.getRoot(), type("game.client.mailbox.ui.TransferConfirmListener"));
                    } else if (step == 2 && balance() != balances.get(0)) {
                        step++;
                        balances.add(balance());
                        // shown[4]: the root's labels, which hold the success toast.
                        shown.add(texts(stage, "Group"));
                        // the top icon opens the top-rich list
                        click(stage.getRoot(), type("game.client.mailbox.ui.HideScreenListener"));
                    } else if (step == 3 && texts(stage, "RankPanel").equals(Arrays.asList("1", "bob", "2", "an"))) {
                        // Reached only when the ranking matches exactly; otherwise the deadline
                        // ends the run.
                        step++;
                    }
                    // && binds tighter than ||, so this fires at step 4, or at the deadline while
                    // unfinished. Setting step to 5 makes it run once, so RankPanel is recorded a
                    // single time as shown[5].
                    if (step == 4 || step < 4 && System.currentTimeMillis() > end) {
                        step = 5;
                        shown.add(texts(stage, "RankPanel"));
                        Gdx.app.exit();
                    }
                }
            }, GameStart.window());
        } finally {
            bob.disconnect();
            server.stop();
        }
        // There are six entries only if every step was reached; the message prints what was
        // captured, which shows where the run stopped.
        assertEquals(shown.toString(), 6, shown.size());
        // TLMN: 3 won, 1 lost
        assertTrue(shown.get(0).containsAll(Arrays.asList("tlmn", "3", "1")));
        // the card whose serial and pin are the fields' hints refused; the digits' 12.000 gold credited and listed
        // beside the login's top-up
        assertTrue(shown.get(1).contains("Thẻ không hợp lệ"));
        assertEquals(Long.valueOf(1012000), balances.get(0));
        assertTrue(shown.get(2).containsAll(Arrays.asList("+12.000", "1.012.000")));
        assertTrue(shown.get(3).contains("Vui lòng nhập tên tài khoản cần chuyển"));
        // 10.000 and its 2% fee taken; bob got 10.000 and now leads
        assertEquals(Long.valueOf(1012000 - 10200), balances.get(1));
        assertTrue(shown.get(4).contains("Bạn đã tặng vàng thành công cho user: bob"));
        assertEquals(Arrays.asList("1", "bob", "2", "an"), shown.get(5));
    }

    /**
     * The lobby's gold after a password login: the gift dialog's like (its fan page opened, the
     * player back from it), rate (back from the store) and share credited once each, a gift code once (used again, and an unknown
     * one, refused), a cash-out taking its card's gold and its cancel giving it back, a Tai Xiu bet
     * shown in the header as in the panel, and a cash-out over the balance refused.
     */
    @Test
    public void tasksGiftCodeCashOutAndTaiXiuMoveTheLobbysGold() throws Exception {
        GameServer server = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
        server.start();
        SfsConnector bob = online("bob", server.getSfsPort());
        try {
            long end = System.currentTimeMillis() + 60000;
            new Lwjgl3Application(new GameStart.Frames() {
                int step;
                int lobbyFrames;

                @Override
                void frame(GameState current, boolean entered) {
                    Stage stage = MainGame.getServices().get(Stage.class);
                    GameActions actions = MainGame.getServices().get(GameActions.class);
                    // The root's labels are read on every frame, so the toast checks below catch
                    // messages while they are still on the stage.
                    List<String> texts = texts(stage, "Group");
                    if (entered && current instanceof LoginScreen) {
                        ((LoginScreen) current).onLogin("an", "secret");
                    } else if (current instanceof LobbyScreen && step == 0 && ++lobbyFrames == 60) {
                        step++;
                        // the gift icon opens the tasks: like and rate (the host brings the player back), share
                        click(stage.getRoot(), type("game.client.mailbox.ui.PlatformRechargeListener"));
                        click(stage.getRoot(), type("game.client.mailbox.ui.FanpageLikeListener"));
                        // peekNextStartedActivity reads the intent the like started without
                        // consuming it. Its data is the page address asserted against
                        // ServerConfig.facebookPageId.
                        opened.add(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getDataString());
                        click(stage.getRoot(), type("game.client.mailbox.ui.RateClickListener"));
                        click(stage.getRoot(), type("game.client.mailbox.ui.ShareClickListener"));
                    } else if (step == 1 && balance() == 1020000) {
                        step++;
                        balances.add(balance());
                        // a gift code, the same again, then one the stand-in doesn't hold
                        fields(find(stage, "GiftDialog")).get(0).setText("TANTHU");
                        click(stage.getRoot(), type("game.client.mailbox.ui.GiftcodeSubmitListener"));
                    } else if (step == 2 && balance() == 1030000) {
                        step++;
                        balances.add(balance());
                        // The same code is sent again; the next step waits for its refusal text,
                        // not for a balance change.
                        click(stage.getRoot(), type("game.client.mailbox.ui.GiftcodeSubmitListener"));
                    } else if (step == 3 && texts.contains("Mã nhận thưởng đã được sử dụng")) {
                        step++;
                        fields(find(stage, "GiftDialog")).get(0).setText("NOPE");
                        click(stage.getRoot(), type("game.client.mailbox.ui.GiftcodeSubmitListener"));
                    } else if (step == 4 && texts.contains("Mã nhận thưởng không tồn tại")) {
                        step++;
                        // Read after both refusals, so balances[2] stays 1.030.000 when neither
                        // was credited.
                        balances.add(balance());
                        // what the cash-out's confirmation sends: a 10.000 Viettel card
                        actions.coCard(1, 10000);
                    } else if (step == 5 && balance() != balances.get(2)) {
                        step++;
                        balances.add(balance());
                        List<Reservation> cards = MainGame.getServices().get(ServiceRegistry.class).find(ReservationList.class).getReservations();
                        // Cancels the last reservation in ReservationList by its title; the refund
                        // brings the balance back to 1.030.000.
                        actions.cancelLuckyCard(cards.get(cards.size() - 1).getTitle());
                    } else if (step == 6 && balance() != balances.get(3)) {
                        step++;
                        balances.add(balance());
                        // what the Tai Xiu icon sends, then a 1.000 bet on Tai
                        actions.joinTable();
                    } else if (step == 7 && find(stage, "SicBoPanel") != null) {
                        // Reached once joinTable's SicBoPanel is on the stage, so its bet controls
                        // exist to be clicked.
                        step++;
                        click(stage.getRoot(), type("game.client.bet.SelectTaiListener"));
                        click(stage.getRoot(), type("game.client.bet.AddChipListener"));
                        click(stage.getRoot(), type("game.client.bet.AppendThreeZerosListener"));
                        click(stage.getRoot(), type("game.client.bet.ConfirmBetListener"));
                    } else if (step == 8 && balance() != balances.get(4)) {
                        step++;
                        balances.add(balance());
                        // The panel's private balanceLabel and the player table's labels must both
                        // show 1.029.000.
                        shown.add(Arrays.asList(((Label) field(find(stage, "SicBoPanel"), "balanceLabel")).getText().toString()));
                        shown.add(texts(stage, "PlayerCardTable"));
                        // 1.000.000 and its fee to bob, then a cash-out over the 9.000 left
                        actions.transferGold("bob", 1000000, "");
                        // The transfer takes 1.000.000 plus its 2% (20.000), leaving 1.029.000 −
                        // 1.020.000 = 9.000. That is below the card's 12.000, so this cash-out
                        // must be refused.
                        actions.coCard(1, 10000);
                    } else if (step == 9 && texts.contains("Bạn không đủ Vàng để đổi thẻ")) {
                        step++;
                        balances.add(balance());
                    }
                    if (step == 10 || System.currentTimeMillis() > end) {
                        Gdx.app.exit();
                    }
                }
            }, GameStart.window());
        } finally {
            bob.disconnect();
            server.stop();
        }
        assertEquals(Arrays.asList("https://www.facebook.com/" + Base64Coder.decodeString(ServerConfig.facebookPageId)), opened);
        // like and share 5.000 each, rate 10.000; the code's 10.000 once; the card's 12.000 taken and given back; the bet
        assertEquals(Arrays.asList(1020000L, 1030000L, 1030000L, 1018000L, 1030000L, 1029000L, 9000L), balances);
        assertEquals(Arrays.asList("1.029.000"), shown.get(0));
        assertTrue(shown.get(1).toString(), shown.get(1).contains("1.029.000"));
    }

    /**
     * The table list's gift button is on its toolbar and opens the gift dialog; after several
     * returns the lobby's jackpot counter shows one number, and one tap on the event banner opens
     * one address, the one the banner's own data gives.
     */
    @Test
    public void counterAndBannerStayOneAfterReturnsAndTheTableListHasItsGiftButton() throws Exception {
        GameServer server = new GameServer(ServerConfig.host, ServerConfig.port, ServerConfig.port + 1);
        server.start();
        try {
            long end = System.currentTimeMillis() + 60000;
            new Lwjgl3Application(new GameStart.Frames() {
                // Counts entries into the lobby. The first three send selectGame, so the client
                // goes to the table list and back several times.
                int lobbies;

                @Override
                void frame(GameState current, boolean entered) {
                    Stage stage = MainGame.getServices().get(Stage.class);
                    if (entered && current instanceof LoginScreen) {
                        ((LoginScreen) current).onLogin("an", "secret");
                    } else if (entered && current instanceof LobbyScreen && ++lobbies <= 3) {
                        // what a game's icon sends
                        MainGame.getServices().get(GameActions.class).selectGame(GameType.TLMN);
                    } else if (entered && current instanceof HomeScreen) {
                        // Only on the first table-list visit: the gift button's click result and
                        // the gift dialog become seen[0] and seen[1].
                        if (lobbies == 1) {
                            seen.add(click(stage.getRoot(), type("game.client.home.screen.MobileFeatureListener")));
                            seen.add(find(stage, "GiftDialog"));
                        }
                        // the table list's back icon
                        click(stage.getRoot(), type("game.client.home.screen.RefreshListener"));
                    } else if (current instanceof LobbyScreen && lobbies > 3 && seen.size() == 2 && shareListener(current) != null) {
                        // Reached after the fourth lobby entry, with both first-visit results
                        // stored and the banner's ShareLinkListener in place. The jackpot counter
                        // must hold exactly one Label.
                        CounterWidget counter = (CounterWidget) field(current, "quickPlayButton");
                        List<Label> numbers = new ArrayList<>();
                        collect(counter, Label.class, numbers);
                        seen.add(numbers.size());
                        // Gdx.net is swapped for a proxy that records openURI's address and
                        // returns true without opening anything. Every other call goes to the
                        // saved instance, which is put back before exit.
                        Net net = Gdx.net;
                        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> {
                            if (method.getName().equals("openURI")) {
                                return opened.add((String) args[0]);
                            }
                            return method.invoke(net, args);
                        });
                        // one tap on the banner
                        for (EventListener listener : ((Actor) field(current, "menuImage")).getListeners()) {
                            // Every ClickListener on the banner is fired, so a second link
                            // listener would show up as a second opened address.
                            if (listener instanceof ClickListener) {
                                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                            }
                        }
                        Gdx.net = net;
                        Gdx.app.exit();
                    }
                    if (System.currentTimeMillis() > end) {
                        Gdx.app.exit();
                    }
                }
            }, GameStart.window());
        } finally {
            server.stop();
        }
        assertEquals(seen.toString(), 3, seen.size());
        assertNotNull("the table list's gift button", seen.get(0));
        assertNotNull("the gift dialog", seen.get(1));
        assertEquals("the jackpot counter's numbers", 1, seen.get(2));
        assertEquals(1, opened.size());
        // The banner's address must start with the configured host and port's /servers/ path and a
        // query.
        assertTrue(opened.get(0), opened.get(0).startsWith("http://" + ServerConfig.host + ":" + ServerConfig.port + "/servers/?"));
    }

    /** Another player logged in to the stand-in with the client's own login. */
    private static SfsConnector online(String name, int port) throws InterruptedException {
        // Builds its own ServiceLocatorImpl, apart from MainGame.getServices(), so bob's session
        // shares no state with the client under test.
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(PacketParser.class, new DefaultPacketParser());
        services.put(ServiceRegistry.class, new ServiceRegistry());
        services.put(PayloadCipher.class, new TimestampedXorCipher(GameServer.LOGIN_KEY));
        services.put(PlatformService.class, new GameSessionController(null, null));
        MessageQueue queue = new MessageQueue();
        services.put(MessageBuffer.class, queue);
        services.put(EventParser.class, new ServerEventParser(Arrays.<ExtensionDecoder>asList(new CommonEventDecoder(services))));
        SfsConnector connector = new SfsConnector(services);
        connector.connect("127.0.0.1", port);
        // logs in once connected
        for (boolean connected = false; services.get(ServiceRegistry.class).find(PlayerState.class) == null; Thread.sleep(10)) {
            // A FlagEvent in the queue is taken as the connection being up; connected makes the
            // login go out only once.
            if (!connected && queue.getMessages().stream().anyMatch(FlagEvent.class::isInstance)) {
                connected = true;
                new SfsLoginCommander(services).loginPassword(name, "secret");
            }
        }
        return connector;
    }

    /** The banner's link listener, once its image has loaded. */
    private static Object shareListener(GameState lobby) {
        // Matched by simple name; the result is null until a listener of that name is on
        // menuImage.
        for (EventListener listener : ((Actor) field(lobby, "menuImage")).getListeners()) {
            if (listener.getClass().getSimpleName().equals("ShareLinkListener")) {
                return listener;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones; a missing name ends as IllegalStateException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long balance() {
        // The gold these tests compare is read from PlayerState.getStartTime().
        return MainGame.getServices().get(ServiceRegistry.class).find(PlayerState.class).getStartTime();
    }

    /** The texts of the labels in the first actor on the stage whose class has this simple name (Group: the stage's root). */
    private static List<String> texts(Stage stage, String typeName) {
        // Returns an empty list when no such actor is on the stage, so contains checks stay false
        // until it appears.
        List<String> texts = new ArrayList<>();
        Actor actor = find(stage, typeName);
        if (actor != null) {
            List<Label> labels = new ArrayList<>();
            collect(actor, Label.class, labels);
            for (Label label : labels) {
                texts.add(label.getText().toString());
            }
        }
        return texts;
    }

    private static Actor find(Stage stage, String typeName) {
        List<Actor> actors = new ArrayList<>();
        collect(stage.getRoot(), Actor.class, actors);
        for (Actor actor : actors) {
            // Skips actors that are not on a stage; the first match in collect's order wins.
            if (actor.getClass().getSimpleName().equals(typeName) && actor.getStage() != null) {
                return actor;
            }
        }
        return null;
    }

    /** A listener class of the lobby (package-private there). */
    private static Class<? extends ClickListener> type(String name) {
        try {
            // asSubclass throws ClassCastException if the named class is not a ClickListener.
            return Class.forName(name).asSubclass(ClickListener.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
