/*
 * Turns each game action into a SmartFox extension request sent to the server, addressed to the
 * room recorded in the service registry. Each method builds an SFSObject of parameters, resolves
 * the current room, and sends through a SmartFox client looked up at call time. Only throwCards
 * carries data: the cards are encoded into one string by the shared card codec. The room, client
 * and registry are looked up on every call, so they may be registered after construction but must
 * exist before the first send.
 */
package game.client.gameplay;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.GlobalServices;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.cards.codec.Codec;
import game.client.network.ByteConsumer;
import game.client.service.ServiceLocator;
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

public class SfsGameCommander extends AbstractGameSender implements GameCommander{
    private static final Logger log = LoggerFactory.getLogger(SfsGameCommander.class);
    /**
     * Shared by every startGame call, so anything put into it would travel with all later start
     * requests.
     */
    public static final ISFSObject EMPTY_PAYLOAD = new SFSObject();

    private final ServiceLocator container;
    private final Codec<String> cardEncoder;
    private final PacketParser settings;
    private final ServiceRegistry roomProvider;

    /**
     * The locator must already hold a ByteConsumer, which is handed to the superclass, plus the
     * ServiceRegistry and PacketParser read here.
     */
    public SfsGameCommander(ServiceLocator container) {
        super(container.get(ByteConsumer.class));
        this.container = container;
        cardEncoder = CardCodecs.getStringCodec();
        roomProvider = container.get(ServiceRegistry.class);
        settings = container.get(PacketParser.class);
    }

    /**
     * Returns null when no registry or no RoomInfo is found; otherwise builds a fresh SFSRoom
     * holding only the stored room id and an empty name.
     */
    private Room getCurrentRoom() {
        if (container.get(ServiceRegistry.class) == null || container.get(ServiceRegistry.class).find(RoomInfo.class) == null)
            return null;
        return new SFSRoom(container.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(), "");
    }

    @Override
    public void startGame() {
        container.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_START_GAME_CMD.getCode(),EMPTY_PAYLOAD, getCurrentRoom()));
    }

    @Override
    public void giveUp(byte[] type) {
        SFSObject params = new SFSObject();

        container.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TL_GIVE_UP_CMD.getCode(),params, getCurrentRoom()));
    }

    @Override
    public void throwCards(Collection<Card> cards) {
        ISFSObject params = new SFSObject();
        // The whole collection goes out as one encoded string under key c.
        params.putUtfString("c", cardEncoder.encode(cards));
        log.info("Out: " + ClientCommand.TL_THROW_CARD_CMD.getCode() + "=>" + cards);
        container.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TL_THROW_CARD_CMD.getCode(), params, getCurrentRoom()));
    }

    @Override
    public void sendReady() {
        SFSObject params = new SFSObject();
        // Finds SmartFox through GlobalServices rather than the injected locator, as sendUnready
        // and sendContinue also do.
        GlobalServices.getServices().find(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_READY_CMD.getCode(),params, getCurrentRoom()));
    }

    @Override
    public void sendUnready() {
        SFSObject params = new SFSObject();
        GlobalServices.getServices().find(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_UNREADY_CMD.getCode(),params, getCurrentRoom()));
    }

    @Override
    public void sendContinue() {
        SFSObject params = new SFSObject();
        GlobalServices.getServices().find(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_CONTINUE_CMD.getCode(),params, getCurrentRoom()));
    }
}
