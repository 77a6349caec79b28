/*
 * Declares no methods; it only marks a type as an event.
 */
package game.client.event;

public interface Event {

}
