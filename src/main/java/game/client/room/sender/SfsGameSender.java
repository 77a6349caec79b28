/*
 * Sends table actions to the server as SmartFox extension requests aimed at the current room. Each
 * method picks a ClientCommand code, builds SFSObject parameters and sends them through a SmartFox
 * client looked up from a service registry. The two card-carrying calls first turn the cards into
 * one string with the card string codec, log the outgoing command and put that string into the
 * parameters; the others send no data. The target room is rebuilt on every send from the RoomInfo
 * held in the ServiceRegistry, so it follows whichever room is registered at that moment.
 */
package game.client.room.sender;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.GlobalServices;
import game.client.ClientCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.cards.codec.Codec;
import game.client.service.ServiceLocator;
import game.client.network.ByteConsumer;
import game.client.a.services.ServiceRegistry;
import game.client.app.server.events.RoomInfo;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.AbstractGameSender;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class SfsGameSender extends AbstractGameSender implements GameSender {
    private static final Logger LOG = LoggerFactory.getLogger(SfsGameSender.class);
    /**
     * Shared parameter object for requests that carry no data. It is reused across sends, so
     * nothing may be put into it.
     */
    public static final ISFSObject EMPTY_PARAMS = new SFSObject();
    private final ServiceLocator injector;
    private final Codec<String> serializer;
    private final ServiceRegistry session;
    private final PacketParser stateStore;

    public SfsGameSender(ServiceLocator injector) {
        // The ByteConsumer from the locator goes to the superclass before any field here is set.
        super(injector.get(ByteConsumer.class));
        this.injector = injector;
        // String codec that encodes card collections for sendDone and sendAnnounce.
        serializer = CardCodecs.getStringCodec();
        session = injector.get(ServiceRegistry.class);
        stateStore = injector.get(PacketParser.class);
    }

    private Room currentRoom() {
        // Builds a fresh SFSRoom from the registered room id on each call instead of caching one,
        // so only the id picks the target room.
        return new SFSRoom(injector.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(), "");
    }

    @Override
    public void sendStartGame() {
        injector.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_START_GAME_CMD.getCode(),
                EMPTY_PARAMS, currentRoom()));
    }

    @Override
    public void sendDone(Collection<Card> cards) {
        // The cards are encoded before logging and building the request, so if encoding fails
        // nothing is sent.
        String s = serializer.encode(cards);
        LOG.info("Out: " + ClientCommand.MB_DONE + "=>" + cards);
        ISFSObject params = new SFSObject();
        params.putUtfString("", s);
        injector.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.MB_DONE.getCode(),
                params, currentRoom()));
    }

    @Override
    public void sendUndone() {
        LOG.info("Out: " + ClientCommand.MB_UNDONE + "=>");
        injector.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.MB_UNDONE.getCode(),
                EMPTY_PARAMS, currentRoom()));
    }

    @Override
    public void sendAnnounce(Collection<Card> cards) {
        String s = serializer.encode(cards);
        LOG.info("Out: " + ClientCommand.MB_ANNOUNCE + "=>" + cards);
        ISFSObject params = new SFSObject();
        params.putUtfString("", s);
        injector.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.MB_ANNOUNCE.getCode(),
                params, currentRoom()));
    }

    @Override
    public void sendReady() {
        SFSObject params = new SFSObject();
        // Looks up SmartFox through GlobalServices rather than the injected locator, so this
        // request uses whatever client that registry holds.
        GlobalServices.getServices().get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_READY_CMD.getCode(),
                params, currentRoom()));
    }

    @Override
    public void sendUnready() {
        SFSObject params = new SFSObject();
        GlobalServices.getServices().get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_UNREADY_CMD.getCode(),
                params, currentRoom()));
    }

    @Override
    public void sendContinue() {
        SFSObject params = new SFSObject();
        GlobalServices.getServices().get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_CONTINUE_CMD.getCode(),
                params, currentRoom()));
    }
}
