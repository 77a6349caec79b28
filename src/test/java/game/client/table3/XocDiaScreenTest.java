package game.client.table3;

import static game.client.GdxTestWindow.onGl;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GdxTestWindow;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.config.GameConfig;
import game.client.decoder.OeGameDecoder;
import game.client.hud.ScoreGroup;
import game.client.service.ServiceLocatorImpl;
import game.client.session.PlayerState;
import game.client.session.Session;
import game.client.tablebet.action.OeActionSender;
import game.client.tablebet.action.OeActions;
import game.client.tablebet.oe.model.OeState;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Xoc Dia screen as MainGame builds it, entered under the lwjgl3 backend (run on Xvfb) with
 * the shipped assets; server commands go through OeGameDecoder into processMessages.
 */
public class XocDiaScreenTest {

    private static TableScreen screen;
    private static ScoreGroup host;
    private static OeGameDecoder decoder;

    @BeforeClass
    public static void enterUnderGl() throws Exception {
        GdxTestWindow.open();
        GdxTestWindow.onGl(() -> {
            enter();
            return null;
        });
    }

    @AfterClass
    public static void close() throws Exception {
        GdxTestWindow.close();
    }

    private static void enter() {
        ServiceLocatorImpl services = GdxTestWindow.tableServices(new ArrayList<>());
        ServiceRegistry store = services.get(ServiceRegistry.class);
        host = services.get(ScoreGroup.class);
        PlayerState me = new PlayerState(null, "me", 1000000L, 0L, "me", null);
        me.setSession(new Session("me"));
        store.register(PlayerState.class, me);
        store.register(GameConfig.class, new GameConfig());
        store.register(game.client.a.services.lobby.GameState.class, new game.client.a.services.lobby.GameState());
        store.register(RoomInfo.class, new RoomInfo(1, 6, 1, 1));
        services.put(OeActions.class, new OeActionSender(services));
        decoder = new OeGameDecoder(services);
        screen = new TableScreen(services);
        screen.onEnter(null);
    }

    private static void receive(String cmd, byte... payload) throws Exception {
        SFSObject data = new SFSObject();
        data.putByteArray("", payload);
        onGl(() -> screen.processMessages(decoder.decode(cmd, data)));
    }

    private static BetBoard board(Group group) {
        for (Actor a : group.getChildren()) {
            if (a instanceof BetBoard) {
                return (BetBoard) a;
            }
            if (a instanceof Group) {
                BetBoard inner = board((Group) a);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Test
    public void roundMessagesMoveTheScreenState() throws Exception {
        receive("5a");
        assertEquals(OeState.STARTED, screen.state);
        receive("5b");
        assertEquals(OeState.BET, screen.state);
        receive("5l");
        assertEquals(OeState.ENDED, screen.state);
    }

    @Test
    public void resultMessageAddsToTheBoardHistory() throws Exception {
        BetBoard board = board(host);
        int before = board.historyIcons.size();
        SFSObject data = new SFSObject();
        // the result comes as a single byte
        data.putByte("", (byte) 0x3);
        onGl(() -> screen.processMessages(decoder.decode("5j", data)));
        assertEquals(before + 1, board.historyIcons.size());
    }
}
