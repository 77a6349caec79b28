/*
 * Marker type with no members; only its implementors can be keys in the registries.
 */
package game.client.a.services;

public interface Service {
}
