/*
 * Drives a real MauBinhTableScreen on the GL thread, with one screen, one parser and one list of
 * outgoing requests built once and shared by every test. Unlike the Lieng table, most messages
 * here are not all under "m": the room state and the deal sit under the empty key, and a done or
 * undone message is a single byte, while ready, exit and chat messages use a protobuf wrapper
 * under "m". Each test calls seatTwo, which enters the table again before resending the waiting
 * state. Buttons are found by label, and their ClickListeners are fired directly. Tile drags go
 * through the Stage's touch methods.
 */
package game.client.table2;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.ServerCommand;
import game.client.a.services.ServiceRegistry;
import game.client.actors.TileActor;
import game.client.app.server.events.RoomInfo;
import game.client.assets.TaiXiuTextures;
import game.client.config.GameConfig;
import game.client.config.MauBinhConfig;
import game.client.board.drag.HandSelectionPanel;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.MauBinhGameDecoder;
import game.client.decoder.ServerEventParser;
import game.client.home.screen.HomeScreen;
import game.client.room.sender.GameSender;
import game.client.room.sender.SfsGameSender;
import game.client.room.state2.GameStatus;
import game.client.screen.state.GameState;
import game.client.screen.state.StateMachine;
import game.client.service.ServiceLocatorImpl;
import game.client.session.EventEntry;
import game.client.session.PlayerState;
import game.client.session.Profile;
import game.client.session.Session;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The Mau Binh table as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with the
 * shipped assets; server commands go through ServerEventParser and MauBinhGameDecoder into
 * processMessages.
 */
public class MauBinhTableScreenTest {

    private static MauBinhTableScreen screen;
    private static ServerEventParser parser;
    /**
     * The tests read the screen's requests from the tail of this list through lastSent, so
     * requests from earlier tests are never cleared.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        GdxTestWindow.open();
        GdxTestWindow.onGl(MauBinhTableScreenTest::enter);
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    private static void enter() {
        ServiceLocatorImpl services = GdxTestWindow.tableServices(sent);
        ServiceRegistry store = services.get(ServiceRegistry.class);
        // User id 41 and the name "me" match the entry seatTwo writes for seat 1. The chat test
        // also names its sender by this 41.
        PlayerState me = new PlayerState(new Profile(41, "me", "me", null), "me", 1000000L, 0L, "me", null);
        Session session = new Session("me");
        session.setToken(new EventEntry(1000000L, 0L, 0L));
        me.setSession(session);
        store.register(PlayerState.class, me);
        // sent by the server after login in the program
        GameConfig config = new GameConfig();
        MauBinhConfig mauBinh = new MauBinhConfig();
        // Special hands are turned on for the whole class, which is the setting
        // specialHandDealtIsAnnounced runs under.
        mauBinh.setAllowSpecial(true);
        config.setMauBinhConfig(mauBinh);
        store.register(GameConfig.class, config);
        store.register(RoomInfo.class, new RoomInfo(1, 11, 1, 1));
        services.put(GameSender.class, new SfsGameSender(services));
        // Holds both the Mau Binh decoder and the common decoder, so game commands and commands
        // such as USER_READY or PUBLIC_MESSAGE alike come out of parse.
        parser = new ServerEventParser(Arrays.<ExtensionDecoder>asList(new MauBinhGameDecoder(services), new CommonEventDecoder(services)));
        screen = new MauBinhTableScreen(services);
        screen.onEnter(null);
    }

    private static ProtobufOutput output() {
        return new ProtobufOutput(LinkedBuffer.allocate());
    }

    /**
     * Field 1 is the seat, field 2 the user id, field 3 the name, and field 5 a fixed 500000.
     */
    private static byte[] player(int seat, int id, String name) throws IOException {
        ProtobufOutput player = output();
        player.writeInt32(1, seat, false);
        player.writeInt32(2, id, false);
        player.writeString(3, name, false);
        player.writeInt64(5, 500000L, false);
        return player.toByteArray();
    }

    /** A table entered (again), waiting with me (user 41) at seat 1 and "an" (user 42) at seat 2; the owner's seat is given. */
    private static void seatTwo(int owner) throws Exception {
        // Entering first clears what earlier tests left, so every test starts from the same
        // two-seat waiting table.
        onGl(() -> screen.onEnter(null));
        ProtobufOutput region = output();
        // Field 2 of the region holds 1000, and field 3 holds the owner's seat: 1 makes me the
        // owner, 2 makes "an" the owner.
        region.writeInt32(2, 1000, false);
        region.writeInt32(3, owner, false);
        ProtobufOutput state = output();
        state.writeByteArray(1, region.toByteArray(), false);
        state.writeInt32(2, GameStatus.WAITING.getCode(), false);
        state.writeByteArray(3, player(1, 41, "me"), true);
        state.writeByteArray(3, player(2, 42, "an"), true);
        SFSObject params = new SFSObject();
        // The room state goes under the empty key, not "m".
        params.putByteArray("", state.toByteArray());
        receive(ServerCommand.MB_ROOMSTATE, params);
    }

    private static void receive(ServerCommand command, SFSObject params) throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        onGl(() -> screen.processMessages(parser.parse(new BaseEvent("extensionResponse", args))));
    }

    /** A seat's message for done (6c) or undone (6b): the seat as one byte. */
    private static void seat(ServerCommand command, int seat) throws Exception {
        SFSObject params = new SFSObject();
        // The cast keeps the low byte of the int; seats 1 and 2 fit.
        params.putByte("", (byte) seat);
        receive(command, params);
    }

    /** My ready ("ry") or unready ("uy"): my seat's player in its wrapper. */
    private static void myReady(ServerCommand command) throws Exception {
        ProtobufOutput wrapper = output();
        // My seat-1 entry goes in field 2 of the wrapper. PLAYER_EXIT reuses this same shape in
        // myOwnLeaveGoesBackToTheTableList.
        wrapper.writeByteArray(2, player(1, 41, "me"), false);
        SFSObject params = new SFSObject();
        params.putByteArray("m", wrapper.toByteArray());
        receive(command, params);
    }

    /**
     * Returns the first TextButton under root with exactly this label, or null if there is none.
     * It does not check the stage, so a caller that needs the button shown checks getStage()
     * itself.
     */
    private static TextButton button(Actor root, String text) {
        List<TextButton> buttons = new ArrayList<>();
        GdxTestWindow.collect(root, TextButton.class, buttons);
        for (TextButton button : buttons) {
            if (text.equals(button.getText().toString())) {
                return button;
            }
        }
        return null;
    }

    /**
     * Fires every ClickListener on the actor as a tap would.
     */
    private static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    private static String lastSent() {
        return sent.get(sent.size() - 1).getCommand();
    }

    @Test
    public void guestAtTheOthersTableReadiesAndUnreadies() throws Exception {
        seatTwo(2);

        HandSelectionPanel me = (HandSelectionPanel) screen.findSeatByName("me");
        assertEquals("an", screen.findSeatByName("an").getResult().getKey());
        assertEquals(2, screen.findSeatByName("an").getSlot());
        // a guest has no start button: it readies, then may unready and ready again
        onGl(() -> {
            assertNull(screen.startButton.getStage());
            click(button(me, "S\u1eb5n s\u00e0ng"));
        });
        assertEquals("ry", lastSent());
        // The screen swaps ready for unready only once the server's USER_READY for my seat
        // arrives, not when the click is made.
        myReady(ServerCommand.USER_READY);
        onGl(() -> click(button(me, "B\u1ecf s\u1eb5n s\u00e0ng")));
        assertEquals("uy", lastSent());
        myReady(ServerCommand.USER_UNREADY);
        onGl(() -> assertNotNull(button(me, "S\u1eb5n s\u00e0ng")));
    }

    @Test
    public void ownerStartsThenArrangesDoneAndUndone() throws Exception {
        // Seat 1, me, owns, so the start button is on the stage.
        seatTwo(1);
        // the owner, ready, sees the start button
        onGl(() -> click(screen.startButton));
        assertEquals("st", lastSent());
        SFSObject deal = new SFSObject();
        deal.putUtfString("", "0drE2gtH5jwK9");
        // The deal string is 13 characters long, and the done request checked below must carry 13
        // characters too.
        receive(ServerCommand.MB_DEALCARDS, deal);
        HandSelectionPanel me = (HandSelectionPanel) screen.findSeatByName("me");
        // the other player is done before its cards are known: its seat shows the mark
        seat(ServerCommand.MB_DONE, 2);
        List<Image> marks = new ArrayList<>();
        onGl(() -> GdxTestWindow.collect(screen.findSeatByName("an"), Image.class, marks));
        // The mark counts only if it is visible and its region is the same object as
        // TaiXiuTextures' arrangedText.
        assertTrue(marks.stream().anyMatch(mark -> mark.isVisible() && mark.getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) mark.getDrawable()).getRegion() == TaiXiuTextures.getInstance().arrangedText));
        onGl(() -> {
            assertNull(screen.startButton.getStage());
            // the cards are dealt out, then laid in their rows
            for (int frame = 0; frame < 60; frame++) {
                screen.getStage().act(0.05F);
            }
            click(button(me, "X\u1ebfp xong"));
        });
        assertEquals("6a", lastSent());
        // The done request carries a 13-character string under the empty key, the same length as
        // the deal string.
        assertEquals(13, sent.get(sent.size() - 1).getParams().getUtfString("").length());
        // done: the rows are set and can be undone
        seat(ServerCommand.MB_DONE, 1);
        onGl(() -> click(button(me, "X\u1ebfp l\u1ea1i")));
        assertEquals("6b", lastSent());
        seat(ServerCommand.MB_UNDONE, 1);
        // The done button is back on the stage after MB_UNDONE for my seat, not merely present in
        // the tree.
        onGl(() -> assertNotNull(button(me, "X\u1ebfp xong").getStage()));
    }

    @Test
    public void specialHandDealtIsAnnounced() throws Exception {
        seatTwo(2);
        SFSObject deal = new SFSObject();
        // thirteen spades, ace to king: a dragon
        deal.putUtfString("", "0123456789abc");
        receive(ServerCommand.MB_DEALCARDS, deal);
        onGl(() -> {
            for (int frame = 0; frame < 60; frame++) {
                screen.getStage().act(0.05F);
            }
        });
        // No button is clicked here: after the deal settles, the screen itself sends 6c with a
        // 13-character string.
        assertEquals("6c", lastSent());
        assertEquals(13, sent.get(sent.size() - 1).getParams().getUtfString("").length());
    }

    /** Touches the tile at its middle, moves the finger by dx in steps, lets go, and lets it settle. */
    private static void drag(TileActor tile, int dx) {
        Stage stage = screen.getStage();
        // The touch point is converted from the tile's own coordinates to stage coordinates and
        // then to screen coordinates, because the Stage's touch methods take screen pixels.
        Vector2 at = stage.stageToScreenCoordinates(tile.localToStageCoordinates(new Vector2(44, 53)));
        stage.touchDown((int) at.x, (int) at.y, 0, 0);
        // With dx = 60, the finger moves to +10, +20 and so on up to +60, six moves in all, and
        // lets go at +60. With dx = 0 the loop does not run, so the touch down and up at the same
        // point make a tap.
        for (int step = 10; step <= dx; step += 10) {
            stage.touchDragged((int) at.x + step, (int) at.y, 0);
        }
        stage.touchUp((int) at.x + dx, (int) at.y, 0, 0);
        // 30 frames of 0.05 s give the tiles 1.5 s to settle before their positions are read.
        for (int frame = 0; frame < 30; frame++) {
            stage.act(0.05F);
        }
    }

    @Test
    public void aTapOnATileAfterADragLeavesTheRowsAsTheyAre() throws Exception {
        seatTwo(2);
        SFSObject deal = new SFSObject();
        deal.putUtfString("", "0drE2gtH5jwK9");
        receive(ServerCommand.MB_DEALCARDS, deal);
        HandSelectionPanel me = (HandSelectionPanel) screen.findSeatByName("me");
        onGl(() -> {
            for (int frame = 0; frame < 60; frame++) {
                screen.getStage().act(0.05F);
            }
            List<TileActor> tiles = new ArrayList<>();
            GdxTestWindow.collect(me, TileActor.class, tiles);
            // The first drag rearranges the rows. The positions recorded after it are the baseline
            // for the tap on tile 7 that follows.
            drag(tiles.get(0), 60);
            List<Vector2> before = new ArrayList<>();
            for (TileActor tile : tiles) {
                before.add(new Vector2(tile.getX(), tile.getY()));
            }
            drag(tiles.get(7), 0);
            for (int i = 0; i < tiles.size(); i++) {
                assertEquals(before.get(i), new Vector2(tiles.get(i).getX(), tiles.get(i).getY()));
            }
        });
    }

    /** My own leave hands the batch to the table list instead of staying at the table. */
    @Test
    public void myOwnLeaveGoesBackToTheTableList() throws Exception {
        seatTwo(2);
        List<GameState> entered = new ArrayList<>();
        // The HomeScreen is built on the GL thread and put in the locator under HomeScreen.class.
        HomeScreen home = onGl(() -> new HomeScreen((ServiceLocatorImpl) screen.context));
        ((ServiceLocatorImpl) screen.context).put(HomeScreen.class, home);
        // A recording StateMachine takes the place of the screen's machine. getCurrent reports the
        // table screen itself, and changeState only records the state it is given.
        screen.machine = new StateMachine() {
            public GameState getCurrent() {
                return screen;
            }

            public void changeState(GameState state) {
                entered.add(state);
            }

            public void setPaused(boolean paused) {
            }
        };

        // the server's leave for my seat comes in the same wrapper as my ready
        myReady(ServerCommand.PLAYER_EXIT);

        // Cleared before the assertions, so the recording stub never stays in place for a later
        // test, even when an assertion fails.
        screen.machine = null;
        assertEquals(1, entered.size());
        assertSame(home, entered.get(0));
    }

    @Test
    public void chatLineShowsOnTheSendersSeat() throws Exception {
        seatTwo(2);
        ProtobufOutput line = output();
        // Field 1 is the sender's user id, 41, which belongs to the player seated as "me". That is
        // why the line is looked for on my seat.
        line.writeInt32(1, 41, false);
        line.writeString(2, "xin chao", false);
        SFSObject params = new SFSObject();
        params.putByteArray("m", line.toByteArray());

        receive(ServerCommand.PUBLIC_MESSAGE, params);

        List<Label> labels = new ArrayList<>();
        onGl(() -> GdxTestWindow.collect(screen.findSeatByName("me"), Label.class, labels));
        assertTrue(labels.stream().anyMatch(label -> label.getText().toString().equals("xin chao")));
    }
}
