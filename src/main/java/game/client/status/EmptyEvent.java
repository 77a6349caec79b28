/*
 * Message type with no fields or behaviour, usable as a signal without content.
 */
package game.client.status;

import game.client.registry.Message;

public class EmptyEvent implements Message {}
