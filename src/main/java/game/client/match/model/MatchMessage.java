/*
 * Common base type for every match message, so they can all be handled as registry Messages.
 */
package game.client.match.model;

public class MatchMessage implements game.client.registry.Message {

}
