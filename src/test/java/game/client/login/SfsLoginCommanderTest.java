/*
 * Runs SfsLoginCommander and GameActionSender against an in-process GameServer over a real
 * SmartFox connection. connect wires up the client services: the packet parser, a
 * TimestampedXorCipher keyed with GameServer.LOGIN_KEY, the Platform0 platform, the MessageQueue
 * as message buffer, and a parser with the common and TLMN decoders. It then connects and waits
 * for both a FlagEvent and a registered SmartFox client. Each test sends requests and uses await
 * to pull the expected message type off the queue. close disconnects and stops the server.
 */
package game.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableStateRegistry;
import game.client.app.server.events.RoomJoinedEvent;
import game.client.auth.AuthResponseEvent;
import game.client.decoder.CommonEventDecoder;
import game.client.decoder.EventParser;
import game.client.decoder.ExtensionDecoder;
import game.client.decoder.ServerEventParser;
import game.client.decoder.SfsConnector;
import game.client.decoder.TlmnGameDecoder;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.net.protocol.DefaultPacketParser;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.request.GameActionSender;
import game.client.platform.Platform;
import game.client.platform.PlatformInfo;
import game.client.platform.PlatformService;
import game.client.queue.MessageQueue;
import game.client.registry.Message;
import game.client.registry.MessageBuffer;
import game.client.service.ServiceLocatorImpl;
import game.client.session.PlayerState;
import game.client.status.CodeEvent;
import game.client.status.FlagEvent;
import game.client.table.event.TableStateEvent;
import game.client.table.status.TableState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.GameServer;
import sfs2x.client.SmartFox;

/** Login and the lobby steps after it, from the client's own senders to the game-server stand-in and back. */
public class SfsLoginCommanderTest {

    /**
     * Built per test instance, so each test gets its own server, started in connect and stopped in
     * close.
     */
    private final GameServer server = new GameServer("127.0.0.1", 0, 0);

    private final ServiceLocatorImpl services = new ServiceLocatorImpl();

    private final ServiceRegistry store = new ServiceRegistry();

    private final MessageQueue queue = new MessageQueue();

    /**
     * Holds messages drained from the queue but not yet claimed by await. It is kept across calls,
     * so a message that did not match one await can still be found by a later one.
     */
    private final List<Message> received = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        server.start();
        PlatformInfo info = new PlatformInfo();
        info.setPlatform(Platform.ANDROID);
        info.setChannel("android");
        services.put(PacketParser.class, new DefaultPacketParser());
        services.put(ServiceRegistry.class, store);
        services.put(PayloadCipher.class, new TimestampedXorCipher(GameServer.LOGIN_KEY));
        services.put(PlatformService.class, new Platform0(info));
        services.put(MessageBuffer.class, queue);
        services.put(EventParser.class, new ServerEventParser(Arrays.<ExtensionDecoder>asList(
                new CommonEventDecoder(services), new TlmnGameDecoder(services))));
        new SfsConnector(services).connect("127.0.0.1", server.getSfsPort());
        // The SmartFox client may still be missing after the FlagEvent. The loop below polls, with
        // no time limit, until it is registered, because close needs it.
        await(FlagEvent.class);
        while (services.get(SmartFox.class) == null) {
            Thread.sleep(10);
        }
    }

    @After
    public void close() {
        services.get(SmartFox.class).disconnect();
        server.stop();
    }

    /**
     * Polls every 10 ms for up to 5 s. Each pass moves everything the queue holds into received,
     * then returns and removes the first message of the wanted type. Removing inside the for-each
     * does not disturb the iteration because the method returns at once. On timeout, fail reports
     * the messages that did arrive, so the final return is never reached.
     */
    private <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            received.addAll(queue.getMessages());
            for (Message message : received) {
                if (type.isInstance(message)) {
                    received.remove(message);
                    return type.cast(message);
                }
            }
            Thread.sleep(10);
        }
        fail("no " + type.getSimpleName() + " in " + received);
        return null;
    }

    @Test
    public void loginPayloadReachesServerAndAuthComesBack() throws Exception {
        new SfsLoginCommander(services).loginPassword("an", "secret");

        assertEquals("an", await(AuthResponseEvent.class).getUsername());
        // A successful login also registers a PlayerState whose detail is the user name.
        assertEquals("an", store.find(PlayerState.class).getDetail());
    }

    @Test
    public void emptyNameGetsLoginError() throws Exception {
        new SfsLoginCommander(services).loginPassword("", "secret");

        // An empty name produces a CodeEvent and registers no PlayerState.
        await(CodeEvent.class);
        assertNull(store.find(PlayerState.class));
    }

    /** Play now makes the guest's account from the device the login names; with no device there is none. */
    @Test
    public void playNowLogsInTheGuestAccountOfTheDevice() throws Exception {
        new SfsLoginCommander(services).loginPlayNow();
        // The first play-now, sent with no device id, ends in a CodeEvent. The device id is then
        // set on the PlatformInfo that Platform0 shares, so the second attempt carries it.
        await(CodeEvent.class);

        services.get(PlatformService.class).getInfo().setDeviceId("352099001761481");
        new SfsLoginCommander(services).loginPlayNow();
        assertEquals("guest1", await(AuthResponseEvent.class).getUsername());
        assertEquals("guest1", store.find(PlayerState.class).getDetail());
    }

    @Test
    public void gameSelectListsTablesAndJoinEntersOne() throws Exception {
        new SfsLoginCommander(services).loginPassword("an", "secret");
        await(AuthResponseEvent.class);
        GameActionSender actions = new GameActionSender(services);

        actions.selectGame(GameType.TLMN);
        // The table list is seen through the store rather than the queue. The loop polls for up to
        // 5 s until a TableStateRegistry has been registered.
        long end = System.currentTimeMillis() + 5000;
        while (store.find(TableStateRegistry.class) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(store.find(TableStateRegistry.class).getTableState(GameType.TLMN).getPlayers().size() > 0);

        actions.playNow(CurrencyType.GOLD);
        RoomJoinedEvent joined = await(RoomJoinedEvent.class);
        // The room info carries the game and currency ids as Integer, so the expected ids are
        // boxed to compare equal.
        assertEquals(Integer.valueOf(GameType.TLMN.getId()), joined.getRoomInfo().getGameType());
        assertEquals(Integer.valueOf(CurrencyType.GOLD.getValue()), joined.getRoomInfo().getCurrencyType());
        assertEquals(TableState.WAITING, await(TableStateEvent.class).getState());
    }

    /** The platform as the Android side reports it. */
    private static class Platform0 implements PlatformService {

        private final PlatformInfo info;

        Platform0(PlatformInfo info) {
            this.info = info;
        }

        @Override
        public PlatformInfo getInfo() {
            return info;
        }

        @Override
        public void init(String channel) {
        }

        @Override
        public void login(String key, String token, String appsId, long offsetTime) {
        }

        @Override
        public boolean isLoggedIn() {
            return false;
        }

        @Override
        public void logout() {
        }

        @Override
        public void refresh() {
        }

        @Override
        public String getToken() {
            return null;
        }
    }
}
