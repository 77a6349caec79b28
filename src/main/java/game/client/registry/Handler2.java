package game.client.registry;

/**
 * Marker for handlers kept in the registry.
 */
public interface Handler2 {

}
