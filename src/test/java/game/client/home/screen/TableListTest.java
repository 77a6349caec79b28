/*
 * Runs the table list against a real GL window. A LobbyPresenter listening on the
 * TableStateRegistry builds the panel, and a hand-built "rs" response is parsed into the store.
 * Clicks on the panel's listeners are then checked through the last ExtensionRequest captured in
 * sent. The window and the base services are shared by the whole class. buildList gives each test
 * a new ServiceRegistry, GameActionSender and presenter, so table state never carries over. Widget
 * work always runs through onGl, and the table payload is written byte by byte so the test
 * controls exactly which fields each table has.
 */
package game.client.home.screen;

import static game.client.GdxTestWindow.click;
import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableStateRegistry;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.ServerEventParser;
import game.client.lobby.Currency;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.net.sender.request.GameActionSender;
import game.client.net.sender.request.GameActions;
import game.client.service.ServiceLocatorImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The table list as MainGame wires it (LobbyPresenter listening to the TableStateRegistry), under
 * the lwjgl3 backend on Xvfb: "rs" from the server fills it, and its own listeners send the
 * requests, captured at the SmartFox client.
 */
public class TableListTest {

    /**
     * Static because the services built once in startGl capture this list. It is cleared before
     * each test so that last() sees only that test's requests.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();

    private static ServiceRegistry store;

    private static ServiceLocatorImpl services;

    private PlayerListPanel panel;

    @BeforeClass
    public static void startGl() throws Exception {
        GdxTestWindow.open();
        services = onGl(() -> GdxTestWindow.tableServices(sent));
    }

    @AfterClass
    public static void stopGl() throws Exception {
        GdxTestWindow.close();
    }

    @Before
    public void buildList() throws Exception {
        sent.clear();
        store = new ServiceRegistry();
        // The registry is replaced in the shared locator before the sender and presenter are
        // built, so both see this test's store.
        services.put(ServiceRegistry.class, store);
        services.put(GameActions.class, new GameActionSender(services));
        LobbyPresenter presenter = new LobbyPresenter(services);
        // The presenter must be listening before the "rs" parse below, or the update would reach
        // no panel.
        store.addListener(TableStateRegistry.class, presenter);
        panel = onGl(() -> presenter.createPanel(800, 480));
        services.get(GameActions.class).selectGame(GameType.TLMN);
        // id, stake, players, seats: table 3 at 1000 with two players, 7 at 100 full, 5 at 500
        // with one
        SFSObject params = new SFSObject();
        params.putByteArray("c", tableList(table(3, 1000, 2, 4), table(7, 100, 4, 4), table(5, 500, 1, 4)));
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", "rs");
        args.put("params", params);
        new ServerEventParser(Arrays.<ExtensionDecoder>asList(new CommonEventDecoder(services)))
                .parse(new BaseEvent("extensionResponse", args));
        // An empty task on the GL thread waits until work queued there has run, so the rows exist
        // before the test body reads them.
        onGl(() -> null);
    }

    @Test
    public void roomListFillsTheTableAndARowJoinsItsTable() throws Exception {
        List<PlayerRow> rows = rows(panel);
        // This order matches fewest players first: table 5 has one player, table 3 two and table 7
        // four.
        assertEquals(Arrays.asList(5, 3, 7), tableIds(rows));

        // Row 1 in that order is table 3, so the join must ask for room 3.
        onGl(() -> click(rows.get(1), PlayerRowClickListener.class));

        ExtensionRequest join = last();
        assertEquals("jr", join.getCommand());
        assertEquals(Integer.valueOf(3), join.getParams().getInt("r"));
        // The currency goes as a byte under "t"; GOLD here comes from the selected lobby state.
        assertEquals(Byte.valueOf((byte) CurrencyType.GOLD.getValue()), join.getParams().getByte("t"));
    }

    @Test
    public void refreshAsksForTheRoomsAgain() throws Exception {
        // The refresh listener is attached to the header, not to a row.
        onGl(() -> click(panel.getHeader(), FadeOutClickListener.class));

        assertEquals("f5", last().getCommand());
    }

    @Test
    public void playNowAsksForATableInTheScreensCurrency() throws Exception {
        onGl(() -> {
            HomeScreen home = new HomeScreen(services);
            // the currency the screen starts in
            home.currencyType = Currency.GOLD;
            // The listener is invoked directly with a null event and zero coordinates. The request
            // it sends carries the screen's currency under "t".
            new CurrencySwitchListener(home).clicked(null, 0, 0);
            return null;
        });

        ExtensionRequest playNow = last();
        assertEquals("pl", playNow.getCommand());
        assertEquals(Byte.valueOf((byte) CurrencyType.GOLD.getValue()), playNow.getParams().getByte("t"));
    }

    @Test
    public void createTableSendsTheChosenStake() throws Exception {
        BetDialogLauncher launcher = new BetDialogLauncher(services);
        onGl(() -> {
            launcher.showBetDialog();
            // without a player balance the offer starts at 100, the stake of index 1
            return click(services.get(Stage.class).getRoot(), AmountClickListener.class);
        });

        ExtensionRequest create = last();
        assertEquals("pls", create.getCommand());
        assertEquals(Byte.valueOf((byte) 1), create.getParams().getByte("i"));
    }

    /** Each column header sorts by its own column, descending on the first click. */
    @Test
    public void columnHeadersSortByTheirColumn() throws Exception {
        // Sorting by stake descending gives 1000, 500, 100, which is tables 3, 5, 7.
        onGl(() -> click(panel.getHeader(), BetSortToggleListener.class));
        assertEquals(Arrays.asList(3, 5, 7), tableIds(rows(panel)));

        // Sorting by players descending gives 4, 2, 1, which is tables 7, 3, 5.
        onGl(() -> click(panel.getHeader(), CountSortToggleListener.class));
        assertEquals(Arrays.asList(7, 3, 5), tableIds(rows(panel)));

        // Sorting by table id descending gives 7, 5, 3.
        onGl(() -> click(panel.getHeader(), TableSortToggleListener.class));
        assertEquals(Arrays.asList(7, 5, 3), tableIds(rows(panel)));
    }


    private static ExtensionRequest last() {
        return sent.get(sent.size() - 1);
    }


    /**
     * Walks the actor tree depth first and collects every PlayerRow in child order, which is the
     * order in which the rows appear in the list.
     */
    private static List<PlayerRow> rows(Actor root) {
        List<PlayerRow> rows = new ArrayList<>();
        if (root instanceof PlayerRow) {
            rows.add((PlayerRow) root);
        } else if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                rows.addAll(rows(child));
            }
        }
        return rows;
    }

    private static List<Integer> tableIds(List<PlayerRow> rows) {
        List<Integer> ids = new ArrayList<>();
        for (PlayerRow row : rows) {
            for (EventListener listener : row.getListeners()) {
                if (listener instanceof PlayerRowClickListener) {
                    // Each row's click listener holds the entry it joins, and getPoints on that
                    // entry is the table id.
                    ids.add(((PlayerRowClickListener) listener).player.getPoints());
                }
            }
        }
        return ids;
    }

    /** The "rs" payload: type byte 1, then the tables as protobuf (field 1 of the bundle each). */
    private static byte[] tableList(byte[]... tables) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The leading type byte 1 comes before the table records.
        out.write(1);
        for (byte[] table : tables) {
            // 0x0A is the protobuf key for field 1 with the length-delimited wire type: (1 << 3) |
            // 2.
            out.write(0x0A);
            // The length is written as one byte, a one-byte varint, so it covers records under 128
            // bytes. A four-field table is at most 24 bytes: 4 keys plus at most 5 varint bytes
            // each.
            out.write(table.length);
            out.write(table, 0, table.length);
        }
        return out.toByteArray();
    }

    /** A table row: 1 id, 2 stake, 4 players, 5 seats (all varints). */
    private static byte[] table(int id, int stake, int players, int seats) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[][] fields = {{1, id}, {2, stake}, {4, players}, {5, seats}};
        for (int[] field : fields) {
            // A key of field << 3 has wire type 0, a varint.
            out.write(field[0] << 3);
            // The unsigned shift emits 7 bits per byte, low group first, with the high bit set on
            // every byte but the last. For example, 1000 becomes 0xE8 0x07, and a negative value
            // takes five bytes.
            for (int value = field[1]; ; value >>>= 7) {
                if ((value & ~0x7F) == 0) {
                    out.write(value);
                    break;
                }
                out.write((value & 0x7F) | 0x80);
            }
        }
        return out.toByteArray();
    }
}
