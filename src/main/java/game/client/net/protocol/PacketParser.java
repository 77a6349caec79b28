/*
 * Declares the codec between the client's model objects and raw byte payloads. Two methods encode
 * outgoing objects into byte arrays; the rest decode a byte array into a typed result. Decoders
 * that also take a command id return generic Message values, either one or a list, so the caller
 * chooses the decoder by the command it received. The return type, not the method name, tells what
 * each decoder yields.
 */
package game.client.net.protocol;

import game.client.auth.AuthResponseEvent;
import game.client.app.server.events.GameListEvent;
import game.client.app.server.events.ItemListHolder;
import game.client.app.server.events.PlayerListEvent;
import game.client.app.server.events.RoomJoinedEvent;
import game.client.event.message.AnnsEvent;
import game.client.event.message.ConfigEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.RecordListEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.UserStatsEvent;
import game.client.login.LoginPayload;
import game.client.cashout.CashOutInfo;
import game.client.config.GameConfig;
import game.client.registry.Message;
import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.LobbyList;
import game.client.a.services.lobby.TableConfig;
import game.client.a.services.table.TableState;

import java.util.List;

public interface PacketParser {
    /**
     * GameActionSender calls this to turn a CashOutInfo into the byte array it sends for the
     * freecoin like and share requests.
     */
    byte[] encodeCommand(CashOutInfo cashOutInfo);
    byte[] encodeMessage(LoginPayload loginPayload);
    TableState parseCommandResult(byte[] data);
    /**
     * Returns one Message for a command id and payload, whereas the list-returning methods with
     * the same parameters yield several messages from one payload.
     */
    Message parseEntry(short commandId, byte[] payload);
    RoomJoinedEvent parseProfile(byte[] data);
    List<Message> parseUsers(short commandId, byte[] payload);
    TableConfig parseRoomState(byte[] data);
    List<Message> parseRooms(short commandId, byte[] payload);
    AuthResponseEvent parseSession(byte[] data);
    List<Message> parseBets(short commandId, byte[] payload);
    AnnsEvent parseResult(byte[] data);
    List<Message> parseGifts(short commandId, byte[] payload);
    UserStatsEvent parseGameInfo(byte[] data);
    List<Message> parseHistories(short commandId, byte[] payload);
    GameConfig parseItem(byte[] data);
    List<Message> parseRanks(short commandId, byte[] payload);
    GameState parseStats(byte[] data);
    List<Message> parseTables(short commandId, byte[] payload);
    ConfigEvent parseBoard(byte[] data);
    List<Message> parsePlayers(short commandId, byte[] payload);
    CardBundle parseUserInfo(byte[] data);
    ItemListHolder parseRules(byte[] data);
    UserInfoEvent parseTrade(byte[] data);
    LabelEvent parseAccount(byte[] data);
    LobbyList parseMatch(byte[] data);
    LeaderboardEvent parseRewards(byte[] data);
    RecordListEvent parseLobby(byte[] data);
    /**
     * Shares its result type with parseLobby, so a full record list and an update both arrive as
     * RecordListEvent.
     */
    RecordListEvent parseLobbyUpdate(byte[] data);
    PlayerListEvent parseTurn(byte[] data);
    GameListEvent parseBet(byte[] data);
}
