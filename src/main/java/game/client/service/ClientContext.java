package game.client.service;

import org.a.b_2;
import org.a.c_2;

/**
 * Process-wide holder of the service locator, reached through getInstance.
 */
public class ClientContext {
    private static final b_2 LOG = c_2.a(ClientContext.class);

    private ServiceLocator locator;

    public static ClientContext getInstance() {
        // The holder class is initialised on first call, so the single instance is created lazily
        // and exactly once by the JVM.
        return ClientContextHolder.instance;
    }

    ClientContext() {
        locator = new ServiceLocatorImpl();
    }

    public ServiceLocator getLocator() { return locator; }
}
