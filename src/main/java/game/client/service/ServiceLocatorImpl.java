/*
 * Stores services in a HashMap keyed by exact Class, so a lookup by a supertype misses it, and a
 * second put under the same key replaces the first.
 */
package game.client.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocatorImpl implements ServiceRegistry {
    // Services map
    private final Map<Class, Object> services = new HashMap<Class, Object>();


    @Override
    public <T> T get(Class<T> clazz) {
        return (T)services.get(clazz);
    }

    @Override
    public void put(Class clazz, Object serviceObject) {
        // Place service into map
        services.put(clazz, serviceObject);
    }
}
