/*
 * Each interface method builds an SFSObject of parameters and passes it with a ClientCommand to
 * send, which logs it and issues an ExtensionRequest with the command's code. The target room is
 * rebuilt for every request from the room id in the RoomInfo held by the ServiceRegistry. Requests
 * therefore follow whatever table is registered at send time, and each one needs a RoomInfo to be
 * registered.
 */
package game.client.bacay.control;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.cards.codec.Codec;
import game.client.network.ByteConsumer;
import game.client.net.sender.AbstractGameSender;
import game.client.service.ServiceLocator;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Sends each Ba Cay command as a SmartFox extension request addressed to the room held in the
 * registered RoomInfo.
 */
public class GameControllerImpl extends AbstractGameSender implements GameController {
    private static final Logger LOG = LoggerFactory.getLogger(GameControllerImpl.class);
    private final ServiceLocator injector;
    private final Codec<String> serializer;

    public GameControllerImpl(ServiceLocator injector) {
        // The ByteConsumer goes to the parent sender; the locator is kept so that the SmartFox
        // client and the registry are looked up afresh on each send.
        super(injector.get(ByteConsumer.class));
        this.injector = injector;
        this.serializer = CardCodecs.getStringCodec();
    }

    private Room currentRoom() {
        // The room is built from the id alone with an empty name, and a new one is made per
        // request rather than cached.
        return new SFSRoom(injector.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(), "");
    }

    private void send(ClientCommand command, ISFSObject params) {
        LOG.info("Out: " + command + "=>" + params);
        injector.get(SmartFox.class).send(new ExtensionRequest(command.getCode(), params, currentRoom()));
    }

    @Override
    public void reload() {
        send(ClientCommand.R_START_GAME_CMD, new SFSObject());
    }

    @Override
    public void close() {
        send(ClientCommand.BACAY_CHICKEN, new SFSObject());
    }

    @Override
    public void sendBet(int amount) {
        ISFSObject params = new SFSObject();
        params.putInt("b", amount);
        send(ClientCommand.BACAY_BET_CMD, params);
    }

    @Override
    public void invite(int seat, int amount) {
        ISFSObject params = new SFSObject();
        // The seat goes under "t" and the amount under "b", the same key that sendBet uses for its
        // amount.
        params.putInt("t", seat);
        params.putInt("b", amount);
        send(ClientCommand.BACAY_BIENGIOI_INVITE, params);
    }

    @Override
    public void setModel(Card card) {
        ISFSObject params = new SFSObject();
        // The single card is wrapped in a one-element list because the codec encodes collections;
        // the resulting text goes under "c".
        params.putUtfString("c", serializer.encode(Collections.singletonList(card)));
        send(ClientCommand.BACAY_REVEAL_ONE_CMD, params);
    }

    @Override
    public void cancel() {
        send(ClientCommand.BACAY_REVEAL_ALL_CMD, new SFSObject());
    }

    @Override
    public void pass() {
        send(ClientCommand.R_READY_CMD, new SFSObject());
    }

    @Override
    public void skip() {
        send(ClientCommand.R_UNREADY_CMD, new SFSObject());
    }

    @Override
    public void ready() {
        send(ClientCommand.R_CONTINUE_CMD, new SFSObject());
    }
}
