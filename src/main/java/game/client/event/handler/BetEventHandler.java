package game.client.event.handler;

import game.client.net.protocol.PacketParser;
import game.client.registry.Handler2;

/**
 * Holds the shared PacketParser; one instance is built per registered command.
 */
public class BetEventHandler implements Handler2 {

    private final PacketParser controller2;

    public BetEventHandler(PacketParser controller2){
        this.controller2 = controller2;
    }


}
