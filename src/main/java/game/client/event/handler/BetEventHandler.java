/*
 * Handles one registered command by passing its code and raw bytes to the shared PacketParser's
 * parseTables and returning the messages it produces.
 */
package game.client.event.handler;

import game.client.net.protocol.PacketParser;
import game.client.registry.CommandHandler;
import game.client.registry.Message;

import java.util.List;

public class BetEventHandler implements CommandHandler {

    private final PacketParser controller2;

    public BetEventHandler(PacketParser controller2){
        this.controller2 = controller2;
    }

    @Override
    public List<Message> handle(short code, byte[] data) {
        // The code is passed through, so one parser method serves every command this handler is
        // registered for.
        return controller2.parseTables(code, data);
    }
}
