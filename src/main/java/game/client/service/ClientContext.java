/*
 * Process-wide holder of one ServiceLocatorImpl, created lazily through ClientContextHolder when
 * getInstance first runs; JVM class initialization makes that creation happen once.
 */
package game.client.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientContext {
    private static final Logger LOG = LoggerFactory.getLogger(ClientContext.class);

    private ServiceLocator locator;

    public static ClientContext getInstance() {
        return ClientContextHolder.instance;
    }

    ClientContext() {
        locator = new ServiceLocatorImpl();
    }

    public ServiceLocator getLocator() { return locator; }
}
