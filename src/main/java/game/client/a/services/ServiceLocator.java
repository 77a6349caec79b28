/*
 * Lookup of a service by its class, implemented by ServiceRegistry and BasicServiceRegistry.
 */
package game.client.a.services;

public interface ServiceLocator {
    public <T extends Service> T find(Class<T> clazz);
}
