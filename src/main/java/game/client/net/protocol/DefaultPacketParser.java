package game.client.net.protocol;

import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.LobbyEntry;
import game.client.a.services.lobby.LobbyList;
import game.client.a.services.lobby.Reservation;
import game.client.a.services.lobby.TableConfig;
import game.client.a.services.lobby.TopupCardValue;
import game.client.a.services.table.TableInfo;
import game.client.a.services.table.TableState;
import game.client.agency.Agencies;
import game.client.agency.Agency;
import game.client.app.server.events.GameListEvent;
import game.client.app.server.events.ItemListHolder;
import game.client.app.server.events.PlayerListEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.RoomJoinedEvent;
import game.client.auth.AuthResponseEvent;
import game.client.bacay.decode.BacayPacketDecoder;
import game.client.cashout.CashOutInfo;
import game.client.config.GameConfig;
import game.client.event.message.AnnsEvent;
import game.client.event.message.ConfigEvent;
import game.client.event.message.LabelEvent;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.RecordListEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.UserStatsEvent;
import game.client.grid.Rect;
import game.client.login.LoginPayload;
import game.client.message.board.BoardMessageDecoder;
import game.client.message.decode.GameStateDecoder;
import game.client.net.profile2.GroupInfo;
import game.client.protocol.inbound.MessageParser;
import game.client.protocol.message.decoder.PhomMessageDecoder;
import game.client.protocol.sam.SamMessageParser;
import game.client.protocol.stats.RecordEntry;
import game.client.protocol.stats.RecordList;
import game.client.protocol.stats.StatPair;
import game.client.protocol.stats.StatPairList;
import game.client.protocol.tl.TlMessageParser;
import game.client.registry.Message;
import game.client.wire.AuthResponse;
import game.client.wire.Bounds;
import game.client.wire.Layout;
import game.client.wire.LayoutBundle;
import game.client.wire.Quad;
import game.client.wire.QuadList;
import game.client.wire.UserInfo;
import io.b.r;

import java.util.ArrayList;
import java.util.List;

/**
 * PacketParser over the project's protostuff message classes: each payload is read with io.b.r
 * into its message class and copied into the domain object the caller asks for; the table
 * commands are handed to the game's own parser.
 */
public class DefaultPacketParser implements PacketParser {

    private final TlMessageParser tlParser = new TlMessageParser();
    private final SamMessageParser samParser = new SamMessageParser();
    private final PhomMessageDecoder phomDecoder = new PhomMessageDecoder();
    private final GameStateDecoder liengDecoder = new GameStateDecoder();
    private final BacayPacketDecoder bacayDecoder = new BacayPacketDecoder();
    private final MessageParser oeParser = new MessageParser();
    private final BoardMessageDecoder mauBinhDecoder = new BoardMessageDecoder();

    @Override
    public byte[] encodeCommand(CashOutInfo cashOutInfo) {
        GroupInfo message = new GroupInfo();
        message.setGroupName(cashOutInfo.getInfo());
        return r.a(message, message.parser());
    }

    @Override
    public byte[] encodeMessage(LoginPayload loginPayload) {
        UserInfo message = new UserInfo();
        if (loginPayload.getAuthMethod() != null) {
            message.setUserId(loginPayload.getAuthMethod().getCode());
        }
        message.setName(loginPayload.getUsername());
        message.setEmail(loginPayload.getPassword());
        message.setPhone(loginPayload.getConfirmPassword());
        if (loginPayload.getClientInfo() != null) {
            message.setLevel(loginPayload.getClientInfo().getCode());
        }
        message.setRank(loginPayload.getChannelId());
        message.setCountry(loginPayload.getFacebookToken());
        message.setTimestamp(loginPayload.getFacebookId());
        message.setAddress(loginPayload.getDeviceId());
        message.setCity(loginPayload.getLocale());
        message.setRegion(loginPayload.getPlatform());
        message.setZipCode(loginPayload.getDeviceModel());
        return r.a(message, message.getSchema());
    }

    @Override
    public TableState parseCommandResult(byte[] data) {
        LayoutBundle message = new LayoutBundle();
        r.a(data, message, LayoutBundle.getSchema());
        TableState state = new TableState();
        state.setPlayers(toTables(message.getItems()));
        state.setWaiting(toTables(message.getExtraItems()));
        return state;
    }

    private List<TableInfo> toTables(List<Layout> layouts) {
        List<TableInfo> tables = new ArrayList<>();
        if (layouts != null) {
            for (Layout layout : layouts) {
                TableInfo table = new TableInfo();
                if (layout.getWidth() != null) {
                    table.setPoints(layout.getWidth());
                }
                if (layout.getHeight() != null) {
                    table.setWins(layout.getHeight());
                }
                if (layout.getEnabled() != null) {
                    table.setReady(layout.getEnabled());
                }
                if (layout.getPosX() != null) {
                    table.setBets(layout.getPosX());
                }
                if (layout.getPosY() != null) {
                    table.setSeated(layout.getPosY());
                }
                table.setLabel(layout.getLabel());
                if (layout.getVisible() != null) {
                    table.setLocked(layout.getVisible());
                }
                tables.add(table);
            }
        }
        return tables;
    }

    @Override
    public Message parseEntry(short commandId, byte[] payload) {
        throw new UnsupportedOperationException("parseEntry: no wire form joined yet");
    }

    @Override
    public RoomJoinedEvent parseProfile(byte[] data) {
        Bounds message = new Bounds();
        r.a(data, message, message.schema());
        return new RoomJoinedEvent(new RoomInfo(message.getLeft(), message.getTop(), message.getRight(),
                message.getBottom()));
    }

    @Override
    public List<Message> parseUsers(short commandId, byte[] payload) {
        return phomDecoder.decode(commandId, payload);
    }

    @Override
    public TableConfig parseRoomState(byte[] data) {
        throw new UnsupportedOperationException("parseRoomState: no wire form joined yet");
    }

    @Override
    public List<Message> parseRooms(short commandId, byte[] payload) {
        return samParser.parse(commandId, payload);
    }

    @Override
    public AuthResponseEvent parseSession(byte[] data) {
        AuthResponse message = new AuthResponse();
        r.a(data, message, AuthResponse.getSchema());
        AuthResponseEvent event = new AuthResponseEvent();
        event.setSessionId(message.getSessionId());
        if (message.getUserId() != null) {
            event.setUserId(message.getUserId());
        }
        event.setUsername(message.getUsername());
        event.setFullname(message.getFullname());
        if (message.getGold() != null) {
            event.setGold(message.getGold());
        }
        if (message.getCoin() != null) {
            event.setCoin(message.getCoin());
        }
        event.setAvatar(message.getAvatar());
        if (message.getFbId() != null) {
            event.setFbId(message.getFbId());
        }
        event.setMobile(message.getMobile());
        event.setJar(message.getJar());
        event.setEnabled(message.getTransferXuDisabled());
        event.setLocked(message.getGiftCodeDisabled());
        return event;
    }

    @Override
    public List<Message> parseBets(short commandId, byte[] payload) {
        return tlParser.parse(commandId, payload);
    }

    @Override
    public AnnsEvent parseResult(byte[] data) {
        throw new UnsupportedOperationException("parseResult: no wire form joined yet");
    }

    @Override
    public List<Message> parseGifts(short commandId, byte[] payload) {
        throw new UnsupportedOperationException("parseGifts: no Tai Xiu parser joined yet");
    }

    @Override
    public UserStatsEvent parseGameInfo(byte[] data) {
        QuadList message = new QuadList();
        r.a(data, message, message.schema());
        List<Rect> stats = new ArrayList<>();
        if (message.getItems() != null) {
            for (Quad quad : message.getItems()) {
                stats.add(new Rect(valueOf(quad.getFirstValue()), valueOf(quad.getSecondValue()),
                        valueOf(quad.getThirdValue()), valueOf(quad.getFourthValue())));
            }
        }
        UserStatsEvent event = new UserStatsEvent();
        event.setStats(stats);
        return event;
    }

    private static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }

    @Override
    public List<Message> parseHistories(short commandId, byte[] payload) {
        return liengDecoder.decodeMessages(commandId, payload);
    }

    @Override
    public GameConfig parseItem(byte[] data) {
        throw new UnsupportedOperationException("parseItem: no wire form joined yet");
    }

    @Override
    public List<Message> parseRanks(short commandId, byte[] payload) {
        return bacayDecoder.decode(commandId, payload);
    }

    @Override
    public GameState parseStats(byte[] data) {
        throw new UnsupportedOperationException("parseStats: no wire form joined yet");
    }

    @Override
    public List<Message> parseTables(short commandId, byte[] payload) {
        return oeParser.parseMessages(commandId, payload);
    }

    @Override
    public ConfigEvent parseBoard(byte[] data) {
        RecordEntry message = new RecordEntry();
        r.a(data, message, RecordEntry.serializer());
        ConfigEvent event = new ConfigEvent();
        event.setConfig(toReservation(message));
        return event;
    }

    private Reservation toReservation(RecordEntry entry) {
        Reservation reservation = new Reservation();
        reservation.setTitle(entry.getKey());
        reservation.setVenue(entry.getValue());
        reservation.setTimestamp(entry.getTimestamp());
        reservation.setCapacity(entry.getCount());
        reservation.setSeats(entry.getLevel());
        reservation.setStatus(entry.getTitle());
        reservation.setNote(entry.getDescription());
        reservation.setPriority(entry.getRank());
        return reservation;
    }

    @Override
    public List<Message> parsePlayers(short commandId, byte[] payload) {
        return mauBinhDecoder.decodeMessages(commandId, payload);
    }

    @Override
    public CardBundle parseUserInfo(byte[] data) {
        StatPairList message = new StatPairList();
        r.a(data, message, message.serializer());
        List<TopupCardValue> values = new ArrayList<>();
        if (message.getItems() != null) {
            for (StatPair pair : message.getItems()) {
                TopupCardValue value = new TopupCardValue();
                value.setAmount(valueOf(pair.getFirst()));
                value.setQuantity(valueOf(pair.getSecond()));
                values.add(value);
            }
        }
        CardBundle bundle = new CardBundle();
        bundle.setValues(values);
        return bundle;
    }

    @Override
    public ItemListHolder parseRules(byte[] data) {
        RecordList message = new RecordList();
        r.a(data, message, message.serializer());
        List<Reservation> items = new ArrayList<>();
        if (message.getRecords() != null) {
            for (RecordEntry entry : message.getRecords()) {
                items.add(toReservation(entry));
            }
        }
        return new ItemListHolder(items);
    }

    @Override
    public UserInfoEvent parseTrade(byte[] data) {
        throw new UnsupportedOperationException("parseTrade: no wire form joined yet");
    }

    @Override
    public LabelEvent parseAccount(byte[] data) {
        throw new UnsupportedOperationException("parseAccount: no wire form joined yet");
    }

    @Override
    public LobbyList parseMatch(byte[] data) {
        Agencies message = new Agencies();
        r.a(data, message, message.getSerializer());
        List<LobbyEntry> entries = new ArrayList<>();
        if (message.getAgencies() != null) {
            for (Agency agency : message.getAgencies()) {
                LobbyEntry entry = new LobbyEntry();
                entry.setName(agency.getFullname());
                entry.setCode(agency.getUsername());
                entry.setRegion(agency.getMobile());
                entry.setStatus(agency.getAddress());
                entry.setDescription(agency.getFacebook());
                entries.add(entry);
            }
        }
        LobbyList list = new LobbyList();
        list.setEntries(entries);
        return list;
    }

    @Override
    public LeaderboardEvent parseRewards(byte[] data) {
        throw new UnsupportedOperationException("parseRewards: no wire form joined yet");
    }

    @Override
    public RecordListEvent parseLobby(byte[] data) {
        throw new UnsupportedOperationException("parseLobby: no wire form joined yet");
    }

    @Override
    public RecordListEvent parseLobbyUpdate(byte[] data) {
        throw new UnsupportedOperationException("parseLobbyUpdate: no wire form joined yet");
    }

    @Override
    public RecordListEvent parseGameRecords(byte[] data) {
        throw new UnsupportedOperationException("parseGameRecords: no wire form joined yet");
    }

    @Override
    public PlayerListEvent parseTurn(byte[] data) {
        throw new UnsupportedOperationException("parseTurn: no wire form joined yet");
    }

    @Override
    public GameListEvent parseBet(byte[] data) {
        throw new UnsupportedOperationException("parseBet: no wire form joined yet");
    }
}
