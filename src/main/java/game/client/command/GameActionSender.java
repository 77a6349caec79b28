/*
 * Turns the player's table actions into SmartFox extension requests. Each public method fetches
 * the SmartFox client from the ServiceLocator at call time, picks the ClientCommand code for its
 * action, and sends it to the room given by the RoomInfo held in the ServiceRegistry. Only raise
 * carries data; every other action reuses the shared empty DEFAULT_PARAMS object. Nothing here
 * waits for or checks a reply.
 */
package game.client.command;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.cards.codec.CardCodecs;
import game.client.cards.codec.Codec;
import game.client.app.server.events.RoomInfo;
import game.client.a.services.ServiceRegistry;
import game.client.network.ByteConsumer;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.AbstractGameSender;
import game.client.service.ServiceLocator;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class GameActionSender extends AbstractGameSender implements
        GameActions {
    /**
     * Shared by every parameterless request in this class, so it must stay empty: anything put
     * into it would go out with start, call, fold, ready, unready and continue.
     */
    public static final ISFSObject DEFAULT_PARAMS = new SFSObject();

    private final ServiceLocator injector;
    private final Codec<String> stringQueue;
    private final ServiceRegistry roomModel;
    private final PacketParser tableModel;

    public GameActionSender(ServiceLocator injector) {
        // The ByteConsumer is looked up once here and handed to the base class, whereas the
        // SmartFox client is looked up again on every send.
        super(injector.get(ByteConsumer.class));
        this.injector = injector;
        this.stringQueue = CardCodecs.getStringCodec();
        this.roomModel = injector.get(ServiceRegistry.class);
        this.tableModel = injector.get(PacketParser.class);
    }

    private Room currentRoom() {
        // Rebuilt on each send from the current RoomInfo id with an empty name; when the registry
        // or the RoomInfo is absent, the request goes out with a null room.
        return injector.get(ServiceRegistry.class) != null && injector.get(ServiceRegistry.class).find(RoomInfo.class) != null ?
                new SFSRoom(injector.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(), "") : null;
    }

    @Override
    public void startGame() {
        injector.get(SmartFox.class).send(
                new ExtensionRequest(
                        ClientCommand.R_START_GAME_CMD.getCode(),
                        DEFAULT_PARAMS, currentRoom()));
    }

    @Override
    public void raise(int betAmount) {

        ISFSObject params = new SFSObject();
        // The amount is sent unchanged under key "b"; no range check is made here, so zero or
        // negative values are sent as given.
        params.putInt("b", betAmount);
        injector.get(SmartFox.class).send(
                new ExtensionRequest(ClientCommand.LIENG_RAISE.getCode(),
                        params, currentRoom()));
    }

    @Override
    public void call() {
        injector.get(SmartFox.class).send(
                new ExtensionRequest(ClientCommand.LIENG_CALL.getCode(),
                        DEFAULT_PARAMS, currentRoom()));
    }

    @Override
    public void fold() {
        injector.get(SmartFox.class).send(
                new ExtensionRequest(ClientCommand.LIENG_FOLD.getCode(),
                        DEFAULT_PARAMS, currentRoom()));
    }

    // Ready, unready and continue go to the room like the moves above (the base class's raw
    // packets have no connection to go out on).
    @Override
    public void sendReady() {
        injector.get(SmartFox.class).send(
                new ExtensionRequest(ClientCommand.R_READY_CMD.getCode(),
                        DEFAULT_PARAMS, currentRoom()));
    }

    @Override
    public void sendUnready() {
        injector.get(SmartFox.class).send(
                new ExtensionRequest(ClientCommand.R_UNREADY_CMD.getCode(),
                        DEFAULT_PARAMS, currentRoom()));
    }

    @Override
    public void sendContinue() {
        injector.get(SmartFox.class).send(
                new ExtensionRequest(ClientCommand.R_CONTINUE_CMD.getCode(),
                        DEFAULT_PARAMS, currentRoom()));
    }
}
