/*
 * Runs ServerInfoFetcher against an in-process GameServer and checks that the server list it
 * fetches becomes a ConnectSession whose first connection is the server's SFS host and port. setUp
 * starts the server and installs a PlatformService proxy that returns the same Android/"vn"
 * PlatformInfo for every call. It then repoints ServerConfig.metaUrl at the server's HTTP port.
 * tearDown restores the saved URL and stops the server. The fetch completes through a callback, so
 * a latch makes the test wait for it.
 */
package game.client.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Base64Coder;

import game.client.GlobalServices;
import game.client.a.services.connect.ConnectInfo;
import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.ResultCallback;
import game.client.config2.ServerConfig;
import game.client.platform.Platform;
import game.client.platform.PlatformInfo;
import game.client.platform.PlatformService;
import game.client.service.ServiceLocatorImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.GameServer;

public class ServerInfoFetcherTest {

    /**
     * Both ports are passed as 0 and read back with getHttpPort and getSfsPort once the server has
     * started.
     */
    private final GameServer server = new GameServer("127.0.0.1", 0, 0);

    /**
     * Saved at construction so tearDown can undo the override that setUp writes into the shared
     * static.
     */
    private final String metaUrl = ServerConfig.metaUrl;

    @Before
    public void setUp() throws Exception {
        server.start();
        PlatformInfo info = new PlatformInfo();
        info.setPlatform(Platform.ANDROID);
        info.setRegion("vn");
        ServiceLocatorImpl services = new ServiceLocatorImpl();
        services.put(PlatformService.class, java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PlatformService.class}, (proxy, method, args) -> info));
        GlobalServices.setServices(services);
        // The override is stored Base64-encoded. It names the HTTP port, which is known only after
        // start, and the configured environment.
        ServerConfig.metaUrl = Base64Coder.encodeString("http://127.0.0.1:" + server.getHttpPort() + "/servers/" + ServerConfig.environment);
    }

    @After
    public void tearDown() {
        ServerConfig.metaUrl = metaUrl;
        server.stop();
    }

    @Test
    public void serverListBecomesConnectInfo() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        // Any of the three callbacks releases the latch. onSuccess and onError also record their
        // argument, so if onError fires, the cast below fails because the result holds a Throwable
        // rather than a session.
        new ServerInfoFetcher().handle(new ResultCallback<ConnectSession>() {
            @Override
            public void onComplete() {
                done.countDown();
            }

            @Override
            public void onSuccess(ConnectSession session) {
                result.set(session);
                done.countDown();
            }

            @Override
            public void onError(Throwable error) {
                result.set(error);
                done.countDown();
            }
        });

        // The wait is bounded at fifteen seconds; false means no callback fired in time.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        ConnectInfo connect = ((ConnectSession) result.get()).getConnections().iterator().next();
        assertEquals("127.0.0.1", connect.getHost());
        assertEquals(server.getSfsPort(), connect.getPort());
    }
}
