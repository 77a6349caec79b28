/*
 * Decodes general, non-game-specific server commands into client Message lists. One long
 * if/else-if chain compares cmd against each ServerCommand code, pulls that command's payload out
 * of the ISFSObject and passes it, with the command id, to a handler built fresh for that call.
 * Handlers that take shared client services also receive the ServiceRegistry looked up from the
 * locator, while the PacketParser is fetched once in the constructor and shared by every handler.
 * A few commands skip handlers and build events directly from typed fields.
 */
package game.client.decoder;

import game.client.ServerCommand;
import game.client.app.server.events.PlainServerEvent;
import game.client.registry.Message;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.net.handler.GameConfigHandler;
import game.client.net.handler.SingleMessageHandler;
import game.client.auth.AuthHandler;
import game.client.event2.NoopHandler;
import game.client.event.message.AnnsHandler;
import game.client.event.message.BonusHandler;
import game.client.event.message.CashoutConfigHandler;
import game.client.event.message.FreecoinConfigHandler;
import game.client.event.message.JarExplodedEvent;
import game.client.event.message.JarExplodedHandler;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderRecordHandler;
import game.client.event.message.LeaderboardHandler;
import game.client.event.message.OptionsHandler;
import game.client.event.message.PromoHandler;
import game.client.event.message.SettingsHandler;
import game.client.event.message.TopupAgencyHandler;
import game.client.event.message.TopupEventHandler;
import game.client.event.message.UserInfoHandler;
import game.client.session.decode.EmptyPayloadDecoder;
import game.client.session.decode.PayloadDecoder;
import game.client.net.protocol.PacketParser;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonEventDecoder implements ExtensionDecoder {
    private static final Logger LOG = LoggerFactory.getLogger("SFS2xCommonExtensionGameEventDecoder");
    private ServiceLocator locator;
    private PacketParser factory;

    /**
     * The PacketParser, and for several branches the ServiceRegistry, must already be in the
     * locator. With ServiceLocatorImpl, lookups use the exact class key, so the registry has to be
     * registered under ServiceRegistry.class itself.
     */
    public CommonEventDecoder(ServiceLocator locator) {
        this.locator = locator;
        this.factory = locator.get(PacketParser.class);
    }

    @Override
    public List<Message> decode(String cmd, ISFSObject params) {
        // Only the first matching branch runs. Payload keys differ by command: mostly m, but
        // GAME_CONFIG, JAR_HISTORIES and AGENCIES read a key named by an empty string, ROOMS_CMD
        // reads c, and TRANSFER reads n and e. A missing array comes back as null and is passed to
        // the handler as is.
        byte[] bytes;
        List<Message> incomingMessages = null;
        if (ServerCommand.AUTH_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            // This is the only branch that gives its handler the locator itself as well as the
            // registry and the parser.
            incomingMessages = new AuthHandler(locator, factory, locator.get(ServiceRegistry.class)).handle(ServerCommand.AUTH_CMD.getId(), bytes);
        } else if (ServerCommand.ERROR.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            // Server errors are rendered by UserInfoHandler under the ERROR id; the TRANSFER
            // failure path below reuses this same handler and id.
            incomingMessages = new UserInfoHandler(factory).handle(ServerCommand.ERROR.getId(), bytes);
        } else if (ServerCommand.PUBLIC_MESSAGE.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.PUBLIC_MESSAGE.getId(), bytes);
        } else if (ServerCommand.ADMIN_MESSAGE.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            // Admin messages go to JarExplodedHandler with their m bytes, unlike the JAR_EXPLODED
            // branch below, which builds its event straight from typed fields.
            incomingMessages = new JarExplodedHandler(factory).handle(ServerCommand.ADMIN_MESSAGE.getId(), bytes);
        } else if (ServerCommand.USER_READY.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.USER_READY.getId(), bytes);
        } else if (ServerCommand.USER_UNREADY.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.USER_UNREADY.getId(), bytes);
        } else if (ServerCommand.USER_CONTINUE.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.USER_CONTINUE.getId(), bytes);
        } else if (ServerCommand.ROOM_LEAVE_OK.getCode().equals(cmd)) {
            // Leave-confirm and leave-cancel carry no body, so the handler receives null instead
            // of reading params.
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.ROOM_LEAVE_OK.getId(), null);
        } else if (ServerCommand.ROOM_LEAVE_CANCEL.getCode().equals(cmd)) {
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.ROOM_LEAVE_CANCEL.getId(), null);
        } else if (ServerCommand.CO_CARD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            // Card cashout and its cancellation share PromoHandler; only the command id passed in
            // tells them apart.
            incomingMessages = new PromoHandler(factory).handle(ServerCommand.CO_CARD.getId(), bytes);
        } else if (ServerCommand.LR_CANCEL_CARD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new PromoHandler(factory).handle(ServerCommand.LR_CANCEL_CARD.getId(), bytes);
        } else if (ServerCommand.Z_IAP_GOOGLE.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.Z_IAP_GOOGLE.getId(), bytes);
        } else if (ServerCommand.PUSH_USER_STATS.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SettingsHandler(factory).handle(ServerCommand.PUSH_USER_STATS.getId(), bytes);
        } else if (ServerCommand.GAME_CONFIG.getCode().equals(cmd)) {
            // Config bytes are read from the empty-named key, not m, and the handler receives the
            // registry as well as the parser.
            bytes = params.getByteArray("");
            incomingMessages = new GameConfigHandler(locator.get(ServiceRegistry.class), factory).handle(ServerCommand.GAME_CONFIG.getId(), bytes);
        } else if (ServerCommand.PUSH_TOPUP_CONFIG.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            // The topup config, freecoin config and cashout config handlers all take the registry
            // before the parser.
            incomingMessages = new TopupEventHandler(locator.get(ServiceRegistry.class), factory)
                    .handle(ServerCommand.PUSH_TOPUP_CONFIG.getId(), bytes);
        } else if (ServerCommand.LEADERBOARD_GOLD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new LeaderboardHandler(factory).handle(ServerCommand.LEADERBOARD_GOLD.getId(), bytes);
        } else if (ServerCommand.MESSAGES.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.MESSAGES.getId(), bytes);
        } else if (ServerCommand.PUSH_CHAT_MESSAGES.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.PUSH_CHAT_MESSAGES.getId(), bytes);
        } else if (ServerCommand.MESSAGE_NEW.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.MESSAGE_NEW.getId(), bytes);
        } else if (ServerCommand.MESSAGE_DELETE.getCode().equals(cmd)) {
            // The message id arrives as an int under i and is packed into four big-endian bytes,
            // so SingleMessageHandler takes it like any byte payload. getInt returns a boxed
            // Integer, so a missing i fails on unboxing into toBytes.
            bytes = toBytes(params.getInt("i"));
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.MESSAGE_DELETE.getId(), bytes);
        } else if (ServerCommand.MESSAGE_SEEN.getCode().equals(cmd)) {
            bytes = toBytes(params.getInt("i"));
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.MESSAGE_SEEN.getId(), bytes);
        } else if (ServerCommand.MESSAGE_SEND.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.MESSAGE_SEND.getId(), bytes);
        } else if (ServerCommand.PUSH_FREECOIN_INFO.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new FreecoinConfigHandler(locator.get(ServiceRegistry.class), factory)
                    .handle(ServerCommand.PUSH_FREECOIN_INFO.getId(), bytes);
        } else if (ServerCommand.TRANSFER.getCode().equals(cmd)) {
            // Capacity is one because the success path adds exactly one label event.
            incomingMessages = new ArrayList<Message>(1);
            String enemyName = params.getUtfString("n");

            // A recipient name under n means success, and the event's label is a fixed message
            // with that name appended. Without the name, the error bytes under e go through the
            // ERROR path, which replaces this list.
            if (enemyName != null) {
                LabelEvent labelEvent = new LabelEvent();
                labelEvent.setLabel("B\u1ea1n \u0111\u00e3 t\u1eb7ng v\u00e0ng th\u00e0nh c\u00f4ng cho user: " + enemyName);

                incomingMessages.add(labelEvent);
            } else {
                // error message
                bytes = params.getByteArray("e");
                incomingMessages = new UserInfoHandler(factory).handle(ServerCommand.ERROR.getId(), bytes);
            }

        } else if (ServerCommand.LOBBY_JOIN.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new NoopHandler().handle(ServerCommand.LOBBY_JOIN.getId(), bytes);
        } else if (ServerCommand.ROOMS_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("c");
            incomingMessages = new PayloadDecoder(locator.get(ServiceRegistry.class), factory).handle(ServerCommand.ROOMS_CMD.getId(), bytes);
        } else if (ServerCommand.LOBBY_LEAVE.getCode().equals(cmd)) {
            // Lobby leave carries no body, and EmptyPayloadDecoder is given null and no parser.
            incomingMessages = new EmptyPayloadDecoder().handle(ServerCommand.LOBBY_LEAVE.getId(), null);
        } else if (ServerCommand.ROOM_JOIN.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new BonusHandler(factory).handle(ServerCommand.ROOM_JOIN.getId(), bytes);
        } else if (ServerCommand.CANCEL_START.getCode().equals(cmd)) {
            // The start-cancel and countdown signals carry no body; SingleMessageHandler gets
            // null, and only the command id tells them apart.
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.CANCEL_START.getId(), null);
        } else if (ServerCommand.START_COUNTDOWN.getCode().equals(cmd)) {
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.START_COUNTDOWN.getId(), null);
        } else if (ServerCommand.LR_HISTORIES.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new LeaderRecordHandler(factory).handle(ServerCommand.LR_HISTORIES.getId(), bytes);
        } else if (ServerCommand.PUSH_ANNOUNCEMENTS.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new AnnsHandler(factory).handle(ServerCommand.PUSH_ANNOUNCEMENTS.getId(), bytes);
        } else if (ServerCommand.LR_CFG.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new CashoutConfigHandler(locator.get(ServiceRegistry.class), factory)
                    .handle(ServerCommand.LR_CFG.getId(), bytes);
        } else if (ServerCommand.Z_TOPUP_HISTORIES.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            // Topup history lists reuse LeaderRecordHandler, the same handler as LR_HISTORIES,
            // told apart only by the id passed in.
            incomingMessages = new LeaderRecordHandler(factory).handle(ServerCommand.Z_TOPUP_HISTORIES.getId(), bytes);
        } else if (ServerCommand.Z_TOPUP_HISTORY.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new LeaderRecordHandler(factory).handle(ServerCommand.Z_TOPUP_HISTORY.getId(), bytes);
        } else if (ServerCommand.PUSH_DAILY_GIFT.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.PUSH_DAILY_GIFT.getId(), bytes);
        } else if (ServerCommand.$_CMD.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new OptionsHandler(factory).handle(ServerCommand.$_CMD.getId(), bytes);
        } else if (ServerCommand.NEW_PLAYER_WHEN_WAITING.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.NEW_PLAYER_WHEN_WAITING.getId(), bytes);
        } else if (ServerCommand.PLAYER_EXIT.getCode().equals(cmd)) {
            bytes = params.getByteArray("m");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.PLAYER_EXIT.getId(), bytes);
        } else if (ServerCommand.PROFILE_CHANGE_PASSWORD.getCode().equals(cmd)) {
            // The password change's reply carries nothing to read: it says the change went through.
            incomingMessages = new ArrayList<Message>(1);
            incomingMessages.add(new PlainServerEvent());
        } else if (ServerCommand.JAR_EXPLODED.getCode().equals(cmd)) {
            String username = params.getUtfString("u");
            // Jar and gold stay boxed Integers, so a missing j or + key reaches JarExplodedEvent
            // as null instead of throwing here.
            Integer jar = params.getInt("j");
            Integer gold = params.getInt("+");
            incomingMessages = new ArrayList<Message>(1);
            incomingMessages.add(new JarExplodedEvent(username, jar, gold));
        } else if (ServerCommand.JAR_HISTORIES.getCode().equals(cmd)) {
            bytes = params.getByteArray("");
            incomingMessages = new SingleMessageHandler(factory).handle(ServerCommand.JAR_HISTORIES.getId(), bytes);
        } else if (ServerCommand.AGENCIES.getCode().equals(cmd)) {
            bytes = params.getByteArray("");
            // This handler takes the parser first and the registry second, the reverse of the
            // other registry-taking handlers.
            incomingMessages = new TopupAgencyHandler(factory, locator.get(ServiceRegistry.class)).handle(ServerCommand.AGENCIES.getId(), bytes);
        }

        // This is null when no branch matched, so an unknown cmd reaches the caller as null rather
        // than as an empty list.
        return incomingMessages;
    }

    // Encodes the value as four big-endian bytes
    public static final byte[] toBytes(int i) {
        // Unsigned shifts take successive eight-bit slices from the top, and the byte cast keeps
        // the low eight bits of each. For 258 this gives 0, 0, 1, 2, and for -1 all four bytes are
        // -1.
        byte[] result = new byte[4];
        result[0] = (byte)(i >>> 24);
        result[1] = (byte)(i >>> 16);
        result[2] = (byte)(i >>> 8);
        result[3] = (byte)i;
        return result;
    }

}
