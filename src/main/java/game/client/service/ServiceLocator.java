package game.client.service;

/**
 * Looks up the service stored under exactly this class key; returns null when nothing was
 * registered for it.
 */
public interface ServiceLocator {
    <T> T get(Class<T> clazz);

    /** The same lookup as get, under the name most callers use. */
    default <T> T find(Class<T> clazz) {
        return get(clazz);
    }
}
