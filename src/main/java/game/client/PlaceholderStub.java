/*
 * Empty public class in game.client with no fields or methods.
 */
package game.client;

public class PlaceholderStub {}
