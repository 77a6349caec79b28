/*
 * Wires the table-bet server commands into the message registry. Each command is registered under
 * both its string name and its numeric id. Each gets its own BetEventHandler, but every handler
 * wraps the same PacketParser. As a result, all of these commands end up in parseTables, which
 * tells them apart by the code it receives. Adding a table-bet command takes one more register
 * line in the same form.
 */
package game.client.event.handler;

import game.client.ServerCommand;
import game.client.net.protocol.PacketParser;
import game.client.registry.MessageRegistry;

public class EventRegistrar {

    /**
     * registry and controller2 are used as given. Every handler built here keeps a reference to
     * controller2, so that parser must stay usable for as long as the registry dispatches. Calling
     * this twice sends the same names and ids to register again.
     */
    public static void registerAll(MessageRegistry registry, PacketParser controller2) {
        // ===== TABLE BET EVENT ****************************
        registry.register(ServerCommand.OE_BET.toString(), ServerCommand.OE_BET.getId(), new BetEventHandler(controller2));
        // Reset, start and stop follow the plain bet command. All are routed the same way, so
        // their order here does not change how they are parsed.
        registry.register(ServerCommand.OE_BET_RESET.toString(), ServerCommand.OE_BET_RESET.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_BET_START.toString(), ServerCommand.OE_BET_START.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_BET_STOP.toString(), ServerCommand.OE_BET_STOP.getId(), new BetEventHandler(controller2));
        // The invite and reply pair are registered side by side like the other commands and share
        // the same parser path.
        registry.register(ServerCommand.OE_BIENGIOI_INVITE.toString(), ServerCommand.OE_BIENGIOI_INVITE.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_BIENGIOI_REPLY.toString(), ServerCommand.OE_BIENGIOI_REPLY.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_GAME_END.toString(), ServerCommand.OE_GAME_END.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_GAME_START.toString(), ServerCommand.OE_GAME_START.getId(), new BetEventHandler(controller2));
        // The master-related commands that follow are ask, sell even, sell odd and all-in. They
        // reach parseTables exactly as the bet commands do.
        registry.register(ServerCommand.OE_MASTER_ASK.toString(), ServerCommand.OE_MASTER_ASK.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_MASTER_SELL_EVEN.toString(), ServerCommand.OE_MASTER_SELL_EVEN.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_MASTER_SELL_ODD.toString(), ServerCommand.OE_MASTER_SELL_ODD.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_MASTER_ALLIN.toString(), ServerCommand.OE_MASTER_ALLIN.getId(), new BetEventHandler(controller2));
        // Restart, result, return, room state, update and viewer commands follow. Each one takes
        // its own new handler instance.
        registry.register(ServerCommand.OE_RESTART.toString(), ServerCommand.OE_RESTART.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_RESULT.toString(), ServerCommand.OE_RESULT.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_RETURN.toString(), ServerCommand.OE_RETURN.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_ROOM_STATE_CMD.toString(), ServerCommand.OE_ROOM_STATE_CMD.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_UPDATE.toString(), ServerCommand.OE_UPDATE.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_VIEWERS.toString(), ServerCommand.OE_VIEWERS.getId(), new BetEventHandler(controller2));
        // The master request, cancel, new-master and no-master commands close the list. They are
        // still routed through the same shared parser.
        registry.register(ServerCommand.OE_MASTER_REQUEST.toString(), ServerCommand.OE_MASTER_REQUEST.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_MASTER_CANCEL.toString(), ServerCommand.OE_MASTER_CANCEL.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_NEW_MASTER.toString(), ServerCommand.OE_NEW_MASTER.getId(), new BetEventHandler(controller2));
        registry.register(ServerCommand.OE_NO_MASTER.toString(), ServerCommand.OE_NO_MASTER.getId(), new BetEventHandler(controller2));
        // ===== END TABLE BET EVENT ****************************

    }


}
