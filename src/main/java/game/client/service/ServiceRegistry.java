/*
 * Adds registration to ServiceLocator lookups: put stores an object under a class key.
 */
package game.client.service;

public interface ServiceRegistry extends ServiceLocator {
    void put(Class clazz, Object serviceObject);
}
