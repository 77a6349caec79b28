/*
 * Command handler that ignores its code and payload and always returns a one-element list holding
 * a new EmptyResult.
 */
package game.client.session.decode;

import game.client.registry.Message;
import game.client.registry.CommandHandler;

import java.util.ArrayList;
import java.util.List;

public class EmptyPayloadDecoder implements CommandHandler {
    @Override
    public List<Message> handle(short commandCode, byte[] payload) {
        List<Message> result = new ArrayList(1);
        result.add(new EmptyResult());
        return result;
    }
}
