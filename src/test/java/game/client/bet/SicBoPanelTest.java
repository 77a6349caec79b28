/*
 * Exercises SicBoPanel on a real GL context. Events enter through EventDispatcher as they would
 * from the server, clicks are made by calling a listener's clicked directly, and outgoing requests
 * collect in the shared sent list. The panel, its services and the list are static and built once,
 * so tests see each other's state and may run in any order. Any test that needs the panel on a
 * stage first re-opens it with a GameRecord when getStage is null. UI work goes through onGl so it
 * runs on the GL thread.
 */
package game.client.bet;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.app.server.events.BetStatus;
import game.client.app.server.events.EventDispatcher;
import game.client.app.server.events.GameRecord;
import game.client.app.server.events.Settlement;
import game.client.app.server.events.UserRank;
import game.client.app.server.events.UserRankList;
import game.client.decoder.TaiXiuDecoder;
import game.client.lobby.GameType;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.registry.Message;
import game.client.service.ServiceLocatorImpl;
import game.client.session.PlayerState;
import game.client.ui.dialog.MessageToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sfs2x.client.requests.ExtensionRequest;

/**
 * Drives the Tai Xiu panel the way a table screen does, through EventDispatcher, under the lwjgl3
 * backend (run on Xvfb) with the shipped assets.
 */
public class SicBoPanelTest {

    /**
     * Shared by every test and never cleared, so tests read only the last entry or compare sizes
     * rather than counting from zero.
     */
    private static final List<ExtensionRequest> sent = new ArrayList<>();
    private static SicBoPanel panel;
    private static ServiceLocatorImpl services;

    @BeforeClass
    public static void openUnderGl() throws Exception {
        GdxTestWindow.open();
        panel = GdxTestWindow.onGl(SicBoPanelTest::buildPanel);
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    /**
     * Runs on the GL thread from openUnderGl. It registers the history, session-history and guide
     * services before constructing the panel. It then registers the panel itself, gives it a
     * player state and builds its UI.
     */
    private static SicBoPanel buildPanel() {
        services = GdxTestWindow.tableServices(sent);
        services.get(MessageToast.class).ensureDialog();
        services.put(HistoryController.class, new HistoryController(services));
        services.put(SessionHistoryPanel.class, new SessionHistoryPanel(services));
        services.put(GuideController.class, new GuideController(services));
        SicBoPanel built = new SicBoPanel(services);
        services.put(SicBoPanel.class, built);
        built.onChanged(new PlayerState(null, "me", 1000000L, 0L, "me", null));
        built.initUi();
        return built;
    }

    @Test
    public void roundOpensThePanelAndATaiBetCarriesItsRound() throws Exception {
        onGl(() -> {
            // Opens round 7 with an 18-character history code, which the panel keeps as
            // historyCode.
            EventDispatcher.dispatch(new GameRecord(7, 30, 1000L, 2000L, 3, 4, 0L, 0L, "010101010101010101", null),
                    GameType.OE, 100L, 0L);
            EventDispatcher.dispatch(new BetStatus(5, 6, 500, null, 1500L, 2000L, 9000L, 1), GameType.OE, 100L, 0L);
            panel.flags = 1;
            panel.taiField.setText("5000");
            new ConfirmBetListener(panel).clicked(null, 0f, 0f);
        });

        assertNotNull(panel.getStage());
        assertEquals(Integer.valueOf(7), panel.roundNumber);
        assertEquals("010101010101010101", panel.historyCode);
        // The balance is shown with a dot grouping thousands, so 9000 reads as 9.000.
        assertEquals("9.000", panel.balanceLabel.getText().toString());
        ExtensionRequest bet = sent.get(sent.size() - 1);
        assertEquals("t", bet.getCommand());
        // 7L << 32 | 5000L is 7 × 4294967296 + 5000 = 30064776072: the round sits in the high 32
        // bits and the typed amount in the low 32.
        assertEquals(Long.valueOf(7L << 32 | 5000L), bet.getParams().getLong(""));
    }

    @Test
    public void settlementShowsTheDiceTotalAndTheWin() throws Exception {
        onGl(() -> {
            // Re-opens the panel only if an earlier test closed it, so the settlement lands on an
            // open panel.
            if (panel.getStage() == null) {
                EventDispatcher.dispatch(new GameRecord(8, 30, 0L, 0L, 0, 0, 0L, 0L, "0000", null),
                        GameType.OE, 100L, 0L);
            }
            // Saved so the check below can expect exactly one character appended: 1 for this Xiu
            // round.
            String before = panel.historyCode;
            // dice 2, 5 and 3, three bits each: 10 is Xiu
            EventDispatcher.dispatch(new Settlement(2 | 5 << 3 | 3 << 6, null, null, null, 10000, 19000L),
                    GameType.OE, 100L, 0L);
            // Four one-second ticks let the panel's timed actions run before the history and the
            // labels are checked.
            for (int i = 0; i < 4; i++) {
                panel.act(1.0F);
            }
            assertEquals(before + "1", panel.historyCode);
        });

        // The dice pack to 2 + 40 + 192 = 234 and sum to 10. The settlement's 10000 and 19000
        // appear grouped as 10.000 and 19.000.
        assertEquals("10", panel.totalLabel.getText().toString());
        assertTrue(panel.resultLabel.getText().toString().contains("10.000"));
        assertEquals("19.000", panel.balanceLabel.getText().toString());
        assertTrue(panel.statusTable.isVisible());
    }

    @Test
    public void iconsAskForHistoryAndTrendAndClosingLeaves() throws Exception {
        onGl(() -> {
            if (panel.getStage() == null) {
                EventDispatcher.dispatch(new GameRecord(9, 30, 0L, 0L, 0, 0, 0L, 0L, "0000", null),
                        GameType.OE, 100L, 0L);
            }
            EventDispatcher.dispatch(new UserRankList(Arrays.asList(
                    new UserRank(41, 0L, 500L, 0L, 1, 0L, 0L, 0L, 500L))), GameType.OE, 100L, 0L);
            // After a rank list holding user 41, confirming a selection sends command o with that
            // user id.
            new ConfirmSelectionListener(panel).clicked(null, 0f, 0f);
            assertEquals("o", sent.get(sent.size() - 1).getCommand());
            assertEquals(Integer.valueOf(41), sent.get(sent.size() - 1).getParams().getInt(""));
            // The open-panel icon asks for the trend with command s and puts the session-history
            // panel on a stage.
            new OpenPanelClickListener(panel).clicked(null, 0f, 0f);
            assertEquals("s", sent.get(sent.size() - 1).getCommand());
            assertNotNull(services.get(SessionHistoryPanel.class).getStage());
            // Closing sends command l and takes the panel off its stage; later tests re-open it
            // when they need it.
            panel.close();
            assertEquals("l", sent.get(sent.size() - 1).getCommand());
        });

        assertNull(panel.getStage());
    }

    @Test
    public void trendReplyFillsTheSessionHistory() throws Exception {
        // TaiXiuDecoder is built from these services, so the PacketParser is registered first.
        services.put(PacketParser.class, new DefaultPacketParser());
        SFSObject data = new SFSObject();
        // round 5, then the totals 3, 12 and 10 (10 is Xiu)
        data.putByteArray("", new byte[] {8, 5, 16, 3, 16, 12, 16, 10});
        // Decoding happens off the GL thread; only the dispatch of the resulting messages runs
        // inside onGl.
        List<Message> messages = new TaiXiuDecoder(services).decode("s", data);
        onGl(() -> {
            for (Message message : messages) {
                EventDispatcher.dispatch(message, GameType.OE, 100L, 0L);
            }
        });

        List<String> texts = labels(services.get(SessionHistoryPanel.class), new ArrayList<>());
        // Totals 3 and 10 count as Xiu and 12 as Tai, which gives the counts 1 and 2. Each total
        // is also listed as its own label.
        assertTrue(texts.containsAll(Arrays.asList("TÀI: 1", "XỈU: 2", "3", "12", "10")));
    }

    /**
     * Dispatches only when the panel is off its stage; callers run it inside onGl.
     */
    private static void openPanel() {
        if (panel.getStage() == null) {
            EventDispatcher.dispatch(new GameRecord(10, 30, 0L, 0L, 0, 0, 0L, 0L, "0000", null), GameType.OE, 100L, 0L);
        }
    }

    @Test
    public void aBetWithNoAmountIsNotSentAndOneOverTheGoldIsNotSentWithAWarning() throws Exception {
        onGl(() -> {
            openPanel();
            int before = sent.size();
            // Choosing Tai and confirming with an empty field sends nothing and shows a toast on
            // the shared stage.
            new SelectTaiListener(panel).clicked(null, 0f, 0f);
            new ConfirmBetListener(panel).clicked(null, 0f, 0f);
            assertEquals(before, sent.size());
            assertTrue(labels(services.get(Stage.class).getRoot(), new ArrayList<>()).contains("Nhập Vàng cược."));

            // 2000000 is above the gold the panel was given, so the bet is refused with a
            // different toast and the request count stays the same.
            panel.taiField.setText("2000000");
            new ConfirmBetListener(panel).clicked(null, 0f, 0f);
            assertEquals(before, sent.size());
            assertTrue(labels(services.get(Stage.class).getRoot(), new ArrayList<>())
                    .contains("Vàng cược không được lớn hơn Vàng đang có."));
        });
    }

    @Test
    public void anOpenRoundEndsTheHistoryStripWithItsMarker() throws Exception {
        onGl(() -> {
            EventDispatcher.dispatch(new GameRecord(11, 30, 0L, 0L, 0, 0, 0L, 0L, "010101010101010101", null),
                    GameType.OE, 100L, 0L);
            // the current-round marker sits after the 18 results, on the panel
            Group strip = panel.chipStackTable.getParent();
            assertNotNull(strip);
            // 18 result cells plus the marker make 19 children, and peek returns the last one,
            // which must be the marker.
            assertEquals(19, strip.getChildren().size);
            assertEquals(panel.chipStackTable, strip.getChildren().peek());
            assertNotNull(strip.getStage());
        });
    }

    @Test
    public void guideIconOpensTheGuide() throws Exception {
        onGl(() -> {
            openPanel();
            new GuideClickListener(panel).clicked(null, 0f, 0f);
        });

        List<GuideDialog> guides = new ArrayList<>();
        // getActors holds only the root's direct children, so this counts top-level GuideDialogs,
        // and exactly one must exist.
        for (Actor actor : services.get(Stage.class).getActors()) {
            if (actor instanceof GuideDialog) {
                guides.add((GuideDialog) actor);
            }
        }
        assertEquals(1, guides.size());
    }

    /**
     * Collects the text of every Label under group, depth first in child order, into texts and
     * returns that same list. Actors that are neither Labels nor Groups are skipped.
     */
    private static List<String> labels(Group group, List<String> texts) {
        for (Actor child : group.getChildren()) {
            if (child instanceof Label) {
                texts.add(((Label) child).getText().toString());
            } else if (child instanceof Group) {
                labels((Group) child, texts);
            }
        }
        return texts;
    }
}
