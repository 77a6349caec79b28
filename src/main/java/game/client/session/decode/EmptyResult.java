package game.client.session.decode;

import game.client.registry.Message;

/**
 * Message with no data; EmptyPayloadDecoder returns one for every command it handles.
 */
public class EmptyResult implements Message {
}
