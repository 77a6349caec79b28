/*
 * Turns lobby, room, table, payment and messaging actions into server requests. Each method builds
 * a fresh SFSObject with short keys and wraps it in a SmartFox ExtensionRequest named by a
 * ClientCommand code. It sends the request through the SmartFox client, which is looked up from
 * the ServiceLocator at call time. The inherited ready, unready and continue calls instead write
 * framed bytes to the ByteConsumer. Most requests target no room; leaveRoom and sendPublicMessage
 * target the room built by currentRoom. The freecoin requests pass their text through the
 * PacketParser first, and selectGame records the chosen game in the ServiceRegistry.
 */
package game.client.net.sender.request;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.app.server.events.RoomInfo;
import game.client.net.protocol.PacketParser;
import game.client.net.sender.AbstractGameSender;
import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.cashout.CashOutCardData;
import game.client.cashout.CashOutInfo;
import game.client.core.cashout.data.RoomSelection;
import game.client.network.ByteConsumer;
import game.client.service.ServiceLocator;
import game.client.a.services.ServiceRegistry;
import game.client.a.services.table.TableHandle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

public class GameActionSender extends AbstractGameSender implements GameActions {
    /**
     * Source of every collaborator. SmartFox is fetched from it on each send rather than kept, so
     * each request uses whichever client is registered at that moment.
     */
    private final ServiceLocator context;
    private static final Logger LOG = LoggerFactory.getLogger(GameActionSender.class);
    /**
     * Captured once at construction, while currentRoom queries the locator again on each call, so
     * the two can differ if the registry is replaced later.
     */
    private final ServiceRegistry roomModule;
    /**
     * Used only by freecoinLike and freecoinShare to encode their payload.
     */
    private final PacketParser parser;

    public GameActionSender(ServiceLocator context) {
        super(context.get(ByteConsumer.class));
        this.context = context;
        this.roomModule = context.get(ServiceRegistry.class);
        this.parser = context.get(PacketParser.class);
    }

    /**
     * Builds a Room from the registered RoomInfo's id with a blank name. It returns null when
     * there is no registry or no RoomInfo, and the request then targets no room.
     */
    private Room currentRoom(){
        if (context.get(ServiceRegistry.class) != null && context.get(ServiceRegistry.class).find(RoomInfo.class) != null) {
            return new SFSRoom(context.get(ServiceRegistry.class).find(RoomInfo.class).getRoomId(),"");
        } else {
            return null;
        }
    }

    @Override
    public void selectGame(GameType type) {
        // Registered before the request is sent, so the TableHandle for this game type is already
        // in the registry when later code looks for it.
        TableHandle tableHandle = new TableHandle(type);
        roomModule.register(TableHandle.class,tableHandle);
        ISFSObject params = new SFSObject();
        LOG.info("Out: " + ClientCommand.Z_GAME_SELECT_CMD + "=>" + type.getId());
        // The game id is narrowed to a byte; ids above 127 wrap, so 200 is sent as -56.
        params.putByte("g",(byte)type.getId());
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_GAME_SELECT_CMD.getCode(),params,null));
    }

    @Override
    public void unselectGame() {
        ISFSObject params = new SFSObject();
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_GAME_UNSELECT_CMD.getCode(),params,null));
    }

    @Override
    public void joinRoom(RoomSelection selection) {
        ISFSObject params = new SFSObject();
        params.putInt("r",selection.getRoomId());
        // getTableId yields a boxed Integer: a null table id throws NullPointerException here, and
        // the value is narrowed to one byte.
        params.putByte("t",(byte)selection.getTableId().intValue());
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_JOIN_ROOM_CMD.getCode(),params,null));
    }

    @Override
    public void leaveRoom() {
        ISFSObject params = new SFSObject();
        context.get(SmartFox.class).send(
                new ExtensionRequest(ClientCommand.R_LEAVE_ROOM_CMD.getCode(),params,currentRoom())
        );
    }

    @Override
    public void playNow(CurrencyType currencyType) {
        byte cur = (byte)currencyType.getValue();
        ISFSObject params = new SFSObject();
        params.putByte("t",cur);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_PLAY_NOW_CMD.getCode(),params,null));
    }

    @Override
    public void playNowStakes(int value) {
        ISFSObject params = new SFSObject();
        // The value is narrowed to a byte, so 300 would be sent as 44.
        params.putByte("i",(byte)value);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_PLAY_NOW_STAKES_CMD.getCode(),params,null));
    }

    @Override
    public void joinTable() {
        // A leave request is sent first, so every join goes out preceded by a leave, whether or
        // not the client was seated.
        leaveTable();
        ISFSObject params = new SFSObject();
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TX_JOIN.getCode(),params,null));
    }

    @Override
    public void leaveTable() {
        ISFSObject params = new SFSObject();
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TX_LEAVE.getCode(),params,null));
    }

    // high goes to the upper 32 bits; low is ORed in with sign extension
    public long packPair(int high, int low) {
        return ((long) high << 32) & 0xFFFFFFFF00000000L | (long) low;
    }

    @Override
    public void betTai(int x, int y) {
        ISFSObject params = new SFSObject();
        // Both ints travel in one long: packPair(3, 500) gives 0x00000003000001F4, with 3 in the
        // upper half and 500 in the lower.
        long p = packPair(x, y);
        params.putLong("", p);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TX_BET_TAI.getCode(),params,null));
    }

    @Override
    public void betXiu(int x, int y) {
        ISFSObject params = new SFSObject();
        // Uses the same packing as betTai; only the command code differs.
        long p = packPair(x, y);
        params.putLong("", p);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TX_BET_XIU.getCode(),params,null));
    }

    @Override
    public void requestLogs(Integer integer) {
        ISFSObject params = new SFSObject();
        // The id is added only when present; with null the request goes out with no parameters,
        // and both branches log the same way.
        if (integer != null) {
            params.putInt("",integer);
            LOG.info("Out: " + ClientCommand.TX_LOGS + "=>" + integer);
            context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TX_LOGS.getCode(),params,null));
        } else {
            LOG.info("Out: " + ClientCommand.TX_LOGS + "=>" + integer);
            context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TX_LOGS.getCode(),params,null));
        }
    }

    /**
     * Sends nothing and changes no state.
     */
    @Override
    public void noOp() {

    }

    @Override
    public void requestScore() {
        ISFSObject params = new SFSObject();
        LOG.info("Out: " + ClientCommand.TX_SC + "=>");
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.TX_SC.getCode(),params,null));
    }

    @Override
    public void sendPublicMessage(String text) {
        ISFSObject params = new SFSObject();
        params.putUtfString("m",text);
        // Addressed to the current room, unlike the seen and delete message commands, which target
        // none.
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.R_PUBLIC_MESSAGE.getCode(),params,currentRoom()));
    }

    @Override
    public void markMessageSeen(int messageId) {
        ISFSObject params = new SFSObject();
        params.putInt("m",messageId);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_MESSAGE_SEEN.getCode(),params,null));
    }

    @Override
    public void deleteMessage(int messageId) {
        ISFSObject params = new SFSObject();
        params.putInt("m", messageId);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_MESSAGE_DELETE.getCode(),params,null));
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        ISFSObject params = new SFSObject();
        params.putUtfString("o",oldPassword);
        params.putUtfString("n",newPassword);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_PROFILE_CHANGE_PASSWORD.getCode(),params,null));
    }

    @Override
    public void refreshRooms() {
        ISFSObject params = new SFSObject();
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_REFRESH_ROOMS_CMD.getCode(),params,null));
    }

    @Override
    public void iapGoogle(String orderId, String packageName, int purchaseTime) {
        ISFSObject params = new SFSObject();
        params.putUtfString("s",orderId);
        params.putUtfString("r",packageName);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_IAP_GOOGLE.getCode(),params,null));
    }

    @Override
    public void iapApple(String transactionId) {
        ISFSObject params = new SFSObject();
        params.putUtfString("r",transactionId);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_IAP_APPLE.getCode(),params,null));
    }

    @Override
    public void freecoinLike(String info) {
        CashOutInfo cashOutInfo = new CashOutInfo();
        cashOutInfo.setInfo(info);
        // The info string is wrapped in a CashOutInfo and encoded by the parser, and the resulting
        // bytes go under m; freecoinShare does the same under its own command.
        byte[] data = parser.encodeCommand(cashOutInfo);
        ISFSObject params = new SFSObject();
        params.putByteArray("m",data);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_FREECOIN_LIKE.getCode(),params,null));
    }

    @Override
    public void freecoinShare(String info) {
        CashOutInfo cashOutInfo = new CashOutInfo();
        cashOutInfo.setInfo(info);
        byte[] data = parser.encodeCommand(cashOutInfo);
        ISFSObject params = new SFSObject();
        params.putByteArray("m",data);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_FREECOIN_SHARE.getCode(),params,null));
    }

    @Override
    public void redeemGiftcode(String code) {
        LOG.info("Out: " + ClientCommand.Z_GIFTCODE + "=>" + code);
        ISFSObject params = new SFSObject();
        params.putUtfString("",code);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_GIFTCODE.getCode(),params,null));
    }

    @Override
    public void topupCard(String serial, String pin, int cardType) {
        ISFSObject params = new SFSObject();
        params.putUtfString("c",serial);
        params.putUtfString("s",pin);
        params.putByte("t",(byte)cardType);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_TOPUP_CARD.getCode(),params,null));
    }

    @Override
    public void cancelLuckyCard(String transactionId) {
        LOG.info("Out: " + ClientCommand.Z_LUCKY_CANCEL_CARD + "=>" + transactionId);
        ISFSObject params = new SFSObject();
        params.putUtfString("c",transactionId);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_LUCKY_CANCEL_CARD.getCode(),params,null));
    }

    @Override
    public void coCard(int cashOutType,int value) {
        CashOutCardData data = new CashOutCardData();
        data.setCardType(cashOutType);
        data.setCardValue(value);
        // The log line prints the CashOutCardData; the request carries the value as an int under v
        // and the type, narrowed to a byte, under t.
        LOG.info("Out: " + ClientCommand.Z_CO_CARD + "=>" + data);
        ISFSObject params = new SFSObject();
        params.putInt("v",value);
        params.putByte("t",(byte)cashOutType);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_CO_CARD.getCode(),params,null));
    }

    @Override
    public void transferGold(String username, int amount, String information) {
        // The log records the recipient and the amount but not the note.
        LOG.info("Out: " + ClientCommand.Z_TRANSFER_GOLD + "=>" + username + "=>" + amount);
        ISFSObject params = new SFSObject();
        params.putInt("$",amount);
        params.putUtfString("n",username);
        params.putUtfString("m",information);
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_TRANSFER_GOLD.getCode(),params,null));
    }

    @Override
    public void rateApp() {
        ISFSObject params = new SFSObject();
        context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.Z_FREECOIN_RATE_APP.getCode(),params,null));
    }

    @Override
    public void requestJarHistories(Integer id) {
        // Logs first, then sends the id when it is non-null and no parameters otherwise, as
        // requestLogs does.
        LOG.info("Out: " + ClientCommand.JAR_HISTORIES + "=>" + id);
        ISFSObject params = new SFSObject();
        if (id != null) {
            params.putInt("", id);
            context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.JAR_HISTORIES.getCode(),params,null));
        } else {
            context.get(SmartFox.class).send(new ExtensionRequest(ClientCommand.JAR_HISTORIES.getCode(),params,null));
        }
    }
}
