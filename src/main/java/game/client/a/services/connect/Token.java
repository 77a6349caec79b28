/*
 * Empty marker type; AuthResult stores one without using any of its members.
 */
package game.client.a.services.connect;

public interface Token {
}
