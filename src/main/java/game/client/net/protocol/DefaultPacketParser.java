package game.client.net.protocol;

import game.client.a.services.lobby.CardBundle;
import game.client.a.services.lobby.CardList;
import game.client.a.services.lobby.GameSession;
import game.client.a.services.lobby.Event;
import game.client.a.services.lobby.GameState;
import game.client.a.services.lobby.Item;
import game.client.a.services.lobby.ItemList;
import game.client.a.services.lobby.LobbyEntry;
import game.client.a.services.lobby.LobbyList;
import game.client.a.services.lobby.NotificationSettings;
import game.client.a.services.lobby.PlayerEntry;
import game.client.a.services.lobby.PlayerRanking;
import game.client.a.services.lobby.RankingBoard;
import game.client.a.services.lobby.Reservation;
import game.client.a.services.lobby.ResultSet;
import game.client.a.services.lobby.RewardCondition;
import game.client.a.services.lobby.RewardDraft;
import game.client.a.services.lobby.RewardOffer;
import game.client.a.services.lobby.RewardPatch;
import game.client.a.services.lobby.RewardSummary;
import game.client.a.services.lobby.SeatList;
import game.client.a.services.lobby.SeatPosition;
import game.client.a.services.lobby.SessionSetup;
import game.client.a.services.lobby.TableConfig;
import game.client.a.services.lobby.TopupCardValue;
import game.client.a.services.lobby.TopupCode;
import game.client.a.services.table.TableInfo;
import game.client.a.services.table.TableState;
import game.client.agency.TopupConfig;
import game.client.agency.Agencies;
import game.client.agency.Agency;
import game.client.agency.DailyGift;
import game.client.agency.Frame;
import game.client.agency.IntRange;
import game.client.agency.Member;
import game.client.agency.NamedCount;
import game.client.agency.Point;
import game.client.agency.Summary;
import game.client.agency.Tag;
import game.client.agency.Unit;
import game.client.ServerCommand;
import game.client.app.server.events.BetStatus;
import game.client.app.server.events.GameCancelStartEvent;
import game.client.app.server.events.GameListEvent;
import game.client.app.server.events.GameRecord;
import game.client.app.server.events.GameStartEvent;
import game.client.app.server.events.GameUserContinueEvent;
import game.client.app.server.events.IdNameEvent;
import game.client.app.server.events.ItemListHolder;
import game.client.app.server.events.NewRoomOwnerEvent;
import game.client.app.server.events.NewUserMessageEvent;
import game.client.app.server.events.NewUserEnterEvent;
import game.client.app.server.events.PlayerListEvent;
import game.client.app.server.events.RoomInfo;
import game.client.app.server.events.ResultTrend;
import game.client.app.server.events.RoomInfoEvent;
import game.client.app.server.events.RoomJoinedEvent;
import game.client.app.server.events.Settlement;
import game.client.app.server.events.StringPairEvent;
import game.client.app.server.events.UserKickEvent;
import game.client.app.server.events.UserLeaveEvent;
import game.client.app.server.events.UserMessageDeleteEvent;
import game.client.app.server.events.UserMessageEvent;
import game.client.app.server.events.UserMessageSeenEvent;
import game.client.app.server.events.UserMessageSentEvent;
import game.client.app.server.events.UserRank;
import game.client.app.server.events.UserRankList;
import game.client.app.server.events.UserSeatEvent;
import game.client.auth.AuthResponseEvent;
import game.client.bacay.decode.BacayPacketDecoder;
import game.client.cashout.CashOutInfo;
import game.client.config.BacayConfig;
import game.client.config.ExtraConfig;
import game.client.config.GameConfig;
import game.client.config.LiengConfig;
import game.client.config.MauBinhConfig;
import game.client.config.OeConfig;
import game.client.config.PhomConfig;
import game.client.config.SamConfig;
import game.client.config.TlmnConfig;
import game.client.event.message.AnnsEvent;
import game.client.event.message.ConfigEvent;
import game.client.event.message.JarHistoriesEvent;
import game.client.event.message.LabelEvent;
import game.client.wire2.Label2;
import game.client.event.message.LeaderboardEvent;
import game.client.event.message.RecordListEvent;
import game.client.event.message.UserInfoEvent;
import game.client.event.message.UserStatsEvent;
import game.client.a.services.match.MatchResult;
import game.client.grid.Rect;
import game.client.login.LoginPayload;
import game.client.message.board.BoardMessageDecoder;
import game.client.model.ItemListData;
import game.client.session.DailyRewards;
import game.client.session.TimedEvent;
import game.client.messages2.BagList;
import game.client.messages2.ItemBag;
import game.client.net.account.AccountRecord;
import game.client.net.account.AccountRecordList;
import game.client.net.account.SessionTicket;
import game.client.message.decode.GameStateDecoder;
import game.client.net.profile2.GroupInfo;
import game.client.net.profile2.ProfileDetails;
import game.client.net.profile2.ProfileWrapper;
import game.client.protocol.inbound.MessageParser;
import game.client.protocol.roster.RosterEntry;
import game.client.protocol.roster.RosterEntryList;
import game.client.protocol.message.decoder.PhomMessageDecoder;
import game.client.protocol.sam.SamMessageParser;
import game.client.protocol.stats.RecordEntry;
import game.client.protocol.stats.RecordList;
import game.client.protocol.stats.StatPair;
import game.client.protocol.stats.StatPairList;
import game.client.protocol.tl.TlMessageParser;
import game.client.protocol2.BetRecord;
import game.client.protocol2.FinishRecord;
import game.client.protocol2.LogRecord;
import game.client.protocol2.UserRecord;
import game.client.protocol.world.ItemRef;
import game.client.protocol.world.ResultWrapper;
import game.client.protocol.world.ScoreList;
import game.client.registry.Message;
import game.client.wire.AuthResponse;
import game.client.wire.Bounds;
import game.client.wire.ConfigCommon;
import game.client.wire.ConfigGame;
import game.client.wire.ConfigLieng;
import game.client.wire.ConfigMauBinh;
import game.client.wire.ConfigPhom;
import game.client.wire.ConfigSam;
import game.client.wire.ConfigTl;
import game.client.wire.ConfigTx;
import game.client.wire.ItemGroup;
import game.client.wire.KeyValue;
import game.client.wire.Layout;
import game.client.wire.LayoutBundle;
import game.client.wire.Metrics;
import game.client.wire.NamedValue;
import game.client.wire.Quad;
import game.client.wire.QuadList;
import game.client.wire.RangeSettings;
import game.client.wire.TopupHistories;
import game.client.wire.TopupHistory;
import game.client.wire.UserInfo;
import game.jar.history.JarHistories;
import game.jar.history.JarHistory;
import io.b.r;

import java.nio.ByteBuffer;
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
        if (loginPayload.getLoginType() != null) {
            message.setUserId(loginPayload.getLoginType().getCode());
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
        if (ServerCommand.START_COUNTDOWN.getId() == commandId) {
            return new GameStartEvent();
        } else if (ServerCommand.CANCEL_START.getId() == commandId) {
            return new GameCancelStartEvent();
        } else if (ServerCommand.NEW_OWNER.getId() == commandId) {
            ItemRef message = new ItemRef();
            r.a(payload, message, message.getDefaultInstanceForType());
            return new NewRoomOwnerEvent(message.getItemNumber());
        } else if (ServerCommand.PUBLIC_MESSAGE.getId() == commandId) {
            SessionTicket message = new SessionTicket();
            r.a(payload, message, message.parser());
            return new IdNameEvent(message.getCode(), message.getName());
        } else if (ServerCommand.MESSAGES.getId() == commandId
                || ServerCommand.PUSH_CHAT_MESSAGES.getId() == commandId) {
            return new UserMessageEvent(toMails(payload));
        } else if (ServerCommand.MESSAGE_NEW.getId() == commandId) {
            return new NewUserMessageEvent(toMails(payload));
        } else if (ServerCommand.MESSAGE_DELETE.getId() == commandId) {
            return new UserMessageDeleteEvent(ByteBuffer.wrap(payload).getInt());
        } else if (ServerCommand.MESSAGE_SEEN.getId() == commandId) {
            return new UserMessageSeenEvent(ByteBuffer.wrap(payload).getInt());
        } else if (ServerCommand.MESSAGE_SEND.getId() == commandId) {
            return new UserMessageSentEvent();
        } else if (ServerCommand.Z_IAP_GOOGLE.getId() == commandId) {
            KeyValue message = new KeyValue();
            r.a(payload, message, message.getSchema());
            return new StringPairEvent(message.getKey(), message.getValue());
        } else if (ServerCommand.PUSH_DAILY_GIFT.getId() == commandId) {
            DailyGift message = new DailyGift();
            r.a(payload, message, message.getSerializer());
            DailyRewards rewards = new DailyRewards();
            rewards.setRewards(message.getRewards());
            rewards.setDayNumber(message.getDayNumber());
            rewards.setShow(message.getShow());
            rewards.setLabel(message.getMessage());
            return new RoomInfoEvent(rewards);
        } else if (ServerCommand.JAR_HISTORIES.getId() == commandId) {
            JarHistories message = new JarHistories();
            r.a(payload, message, message.getSchema());
            List<MatchResult> histories = new ArrayList<>();
            if (message.getHistories() != null) {
                for (JarHistory history : message.getHistories()) {
                    MatchResult result = new MatchResult();
                    result.setRank(history.getId());
                    result.setName(history.getName());
                    result.setStakes(history.getStakes());
                    result.setWin(history.getWin());
                    result.setJackpot(history.getJar());
                    result.setGameId(history.getGame());
                    result.setTimestamp(history.getTimestamp());
                    histories.add(result);
                }
            }
            JarHistoriesEvent event = new JarHistoriesEvent();
            event.setHistories(histories);
            return event;
        }
        ResultWrapper message = new ResultWrapper();
        r.a(payload, message, message.getDefaultInstanceForType());
        ItemListData player = toPlayer(message.getItem());
        if (ServerCommand.NEW_PLAYER_WHEN_WAITING.getId() == commandId) {
            return new NewUserEnterEvent(player);
        } else if (ServerCommand.USER_READY.getId() == commandId) {
            return new UserKickEvent(player);
        } else if (ServerCommand.USER_UNREADY.getId() == commandId) {
            return new UserSeatEvent(player);
        } else if (ServerCommand.USER_CONTINUE.getId() == commandId) {
            return new GameUserContinueEvent(player);
        } else if (ServerCommand.PLAYER_EXIT.getId() == commandId) {
            return new UserLeaveEvent(player);
        }
        throw new UnsupportedOperationException("parseEntry: no wire form joined yet for " + commandId);
    }

    private List<Event> toMails(byte[] payload) {
        RosterEntryList message = new RosterEntryList();
        r.a(payload, message, message.serializer());
        List<Event> mails = new ArrayList<>();
        if (message.getItems() != null) {
            for (RosterEntry entry : message.getItems()) {
                Event mail = new Event();
                mail.setNumber(entry.getCode());
                mail.setTitle(entry.getTitle());
                mail.setSubtitle(entry.getSubtitle());
                mail.setStartTime(entry.getCreated());
                mail.setOpen(entry.getActive());
                mail.setClosed(entry.getVerified());
                mail.setVenue(entry.getStreet());
                mail.setCity(entry.getCity());
                mail.setCountry(entry.getCountry());
                mail.setEndTime(entry.getUpdated());
                mails.add(mail);
            }
        }
        return mails;
    }

    private ItemListData toPlayer(game.client.protocol.world.Item item) {
        if (item == null) {
            return null;
        }
        ItemListData player = new ItemListData();
        player.setFlag(item.getFlag());
        player.setName(item.getName());
        player.setUserId(item.getId());
        player.setCode(item.getCode());
        player.setTimestamp(item.getTimestamp() != null ? item.getTimestamp() : item.getFallbackTimestamp());
        player.setText(item.getFacebookId() != null
                ? "https://graph.facebook.com/" + item.getFacebookId() + "/picture?type=square&width=128&height=128"
                : item.getAvatarUrl());
        player.setLevel(item.getLevel());
        player.setAmount(item.getAmount());
        return player;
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
        ProfileWrapper message = new ProfileWrapper();
        r.a(data, message, message.parser());
        TableConfig config = new TableConfig();
        ProfileDetails details = message.getDetails();
        if (details != null) {
            config.setMinPlayers(details.getLevel());
            config.setMaxPlayers(details.getExperience());
            config.setBet(details.getGold());
            config.setTurnTime(details.getKills());
            config.setName(details.getNickname());
            config.setDescription(details.getGuild());
            config.setHost(details.getTitle());
            config.setLevel(details.getPosX());
            config.setPing(details.getPosY());
            config.setRanked(details.getOnline());
            config.setHidden(details.getVisible());
        }
        game.client.net.profile2.NotificationSettings settings = message.getSettings();
        if (settings != null) {
            NotificationSettings notifications = new NotificationSettings();
            notifications.setSound(settings.getSoundEnabled());
            notifications.setVibration(settings.getVibrationEnabled());
            notifications.setNotifications(settings.getPushEnabled());
            config.setNotifications(notifications);
        }
        return config;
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
        event.setEnabled(!isSet(message.getTransferXuDisabled()));
        event.setLocked(message.getGiftCodeDisabled());
        return event;
    }

    @Override
    public List<Message> parseBets(short commandId, byte[] payload) {
        return tlParser.parse(commandId, payload);
    }

    @Override
    public AnnsEvent parseResult(byte[] data) {
        ItemGroup message = new ItemGroup();
        r.a(data, message, ItemGroup.schema());
        List<game.client.session.Announcement> announcements = new ArrayList<>();
        if (message.getItems() != null) {
            for (game.client.protocol.world.Item item : message.getItems()) {
                game.client.session.Announcement announcement = new game.client.session.Announcement();
                announcement.setName(item.getName());
                announcement.setToken(item.getCode());
                announcement.setEmail(item.getAvatarUrl());
                announcements.add(announcement);
            }
        }
        AnnsEvent event = new AnnsEvent();
        event.setAnnouncements(announcements);
        event.setTitle(message.getLabel());
        return event;
    }

    /**
     * Tai Xiu: the round state (join, new round) is read as UserRecord, a bet change as BetRecord,
     * the round's end as FinishRecord, the user's history as LogRecord and the trend of dice totals as
     * ScoreList. A balance comes with its sequence number right after it. The history of results
     * comes as bits after a leading 1 (which keeps the oldest Tai results, 0 bits), the latest last;
     * the panel reads them as a string of '0' (Tai) and '1' (Xiu).
     */
    @Override
    public List<Message> parseGifts(short commandId, byte[] payload) {
        List<Message> messages = new ArrayList<>();
        if (ServerCommand.TX_JOIN.getId() == commandId || ServerCommand.TX_NEW.getId() == commandId) {
            UserRecord message = new UserRecord();
            r.a(payload, message, message.cachedSchema());
            messages.add(new GameRecord(message.getMapWidth(), message.getMapHeight(), toLong(message.getSpawnX()),
                    toLong(message.getSpawnY()), message.getMaxPlayers(), message.getTickRate(),
                    toLong(message.getRegionId()), toLong(message.getWeather()),
                    message.getDayLength() != null ? Integer.toBinaryString(message.getDayLength()).substring(1) : null,
                    message.getSeed()));
        } else if (ServerCommand.TX_UPDATE.getId() == commandId || ServerCommand.TX_BET.getId() == commandId) {
            BetRecord message = new BetRecord();
            r.a(payload, message, message.cachedSchema());
            messages.add(new BetStatus(message.getHp(), message.getMp(), message.getAttack(), message.getDefense(),
                    toLong(message.getAgility()), toLong(message.getGold()), message.getExperience(),
                    message.getSpeed()));
        } else if (ServerCommand.TX_FINISH.getId() == commandId) {
            FinishRecord message = new FinishRecord();
            r.a(payload, message, message.cachedSchema());
            messages.add(new Settlement(message.getId(), message.getSlot(), message.getQuality(), message.getLevel(),
                    message.getDurability(), message.getTimestamp()));
        } else if (ServerCommand.TX_LOGS.getId() == commandId) {
            LogRecord message = new LogRecord();
            r.a(payload, message, message.cachedSchema());
            List<UserRank> ranks = new ArrayList<>();
            if (message.getEntries() != null) {
                for (game.client.protocol2.RecordEntry entry : message.getEntries()) {
                    ranks.add(new UserRank(entry.getPlayerId(), entry.getServerTime(), toLong(entry.getRank()),
                            toLong(entry.getScore()),
                            entry.getOnline() == null ? null : (entry.getOnline() ? 1 : 0),
                            toLong(entry.getKills()), toLong(entry.getDeaths()), toLong(entry.getAssists()),
                            toLong(entry.getPing())));
                }
            }
            messages.add(new UserRankList(ranks));
        } else if (ServerCommand.TX_SC.getId() == commandId) {
            ScoreList message = new ScoreList();
            r.a(payload, message, message);
            int[] scores = new int[message.getScores() == null ? 0 : message.getScores().size()];
            for (int i = 0; i < scores.length; i++) {
                scores[i] = message.getScores().get(i);
            }
            messages.add(new ResultTrend(scores));
        } else {
            throw new UnsupportedOperationException("parseGifts: no wire form joined yet for " + commandId);
        }
        return messages;
    }

    private static Long toLong(Integer value) {
        return value == null ? null : Long.valueOf(value);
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
        ConfigGame message = new ConfigGame();
        r.a(data, message, message.getSchema());
        GameConfig config = new GameConfig();
        ConfigCommon common = message.getCommonConfig();
        if (common != null) {
            config.setStartGameCountdownSeconds(common.getStartGameCountdownSeconds());
            config.setTransferFeePercent(common.getTransferFeePercent());
        }
        ConfigPhom phom = message.getPhomConfig();
        if (phom != null) {
            PhomConfig phomConfig = new PhomConfig();
            phomConfig.setTurnSeconds(valueOf(phom.getPickOrTakeTurnSeconds()));
            phomConfig.setDealSeconds(valueOf(phom.getThrowTurnSeconds()));
            phomConfig.setRevealSeconds(valueOf(phom.getRevealPhomTurnSeconds()));
            phomConfig.setWaitSeconds(valueOf(phom.getSendCardSeconds()));
            phomConfig.setMaxPlayers(valueOf(phom.getRestartSeconds()));
            phomConfig.setEnabled(isSet(phom.getEnableContinue()));
            phomConfig.setAllowStealing(isSet(phom.getEnableReady()));
            config.setPhomConfig(phomConfig);
        }
        ConfigTl tl = message.getTlConfig();
        if (tl != null) {
            TlmnConfig tlmnConfig = new TlmnConfig();
            tlmnConfig.setTurnSeconds(valueOf(tl.getTurnSeconds()));
            tlmnConfig.setDealSeconds(valueOf(tl.getFinishToRestartSeconds()));
            tlmnConfig.setAutoStart(isSet(tl.getEnableContinue()));
            tlmnConfig.setAllowChat(isSet(tl.getEnableReady()));
            config.setTlmnConfig(tlmnConfig);
        }
        ConfigLieng lieng = message.getLiengConfig();
        if (lieng != null) {
            LiengConfig liengConfig = new LiengConfig();
            liengConfig.setBettingSeconds(valueOf(lieng.getFirstValue()));
            liengConfig.setEnabled(isSet(lieng.getEnabled()));
            config.setLiengConfig(liengConfig);
        }
        ConfigSam sam = message.getSamConfig();
        if (sam != null) {
            SamConfig samConfig = new SamConfig();
            samConfig.setDealSeconds(valueOf(sam.getAnnounceSamSeconds()));
            samConfig.setTurnSeconds(valueOf(sam.getTurnSeconds()));
            samConfig.setMinBet(valueOf(sam.getRestartSeconds()));
            samConfig.setEnabled(isSet(sam.getEnableContinue()));
            samConfig.setAllowDoubling(isSet(sam.getEnableReady()));
            config.setSamConfig(samConfig);
        }
        RangeSettings bacay = message.getBacayConfig();
        if (bacay != null) {
            BacayConfig bacayConfig = new BacayConfig();
            bacayConfig.setTurnSeconds(valueOf(bacay.getMinValue()));
            bacayConfig.setBetSeconds(valueOf(bacay.getMaxValue()));
            bacayConfig.setWaitSeconds(valueOf(bacay.getStep()));
            bacayConfig.setRevealSeconds(valueOf(bacay.getCount()));
            bacayConfig.setEnabled(isSet(bacay.getEnabled()));
            config.setBacayConfig(bacayConfig);
        }
        ConfigTx tx = message.getTxConfig();
        if (tx != null) {
            ExtraConfig extraConfig = new ExtraConfig();
            extraConfig.setMinLevel(tx.getFirstValue());
            extraConfig.setMaxLevel(tx.getSecondValue());
            config.setExtraConfig(extraConfig);
        }
        Metrics oe = message.getXdConfig();
        if (oe != null) {
            OeConfig oeConfig = new OeConfig();
            oeConfig.setMinBet(oe.getFirstCount());
            oeConfig.setMaxBet(oe.getSecondCount());
            oeConfig.setCommissionPercent(oe.getThirdCount());
            oeConfig.setMaxPlayers(oe.getFourthCount());
            oeConfig.setEnabled(isSet(oe.getEnabled()));
            config.setOeConfig(oeConfig);
        }
        ConfigMauBinh mauBinh = message.getMbConfig();
        if (mauBinh != null) {
            MauBinhConfig mauBinhConfig = new MauBinhConfig();
            mauBinhConfig.setStartSeconds(valueOf(mauBinh.getPlaySeconds()));
            mauBinhConfig.setDealSeconds(valueOf(mauBinh.getFinishToRestartSeconds()));
            mauBinhConfig.setAllowSpecial(isSet(mauBinh.getEnableReady()));
            config.setMauBinhConfig(mauBinhConfig);
        }
        return config;
    }

    private static boolean isSet(Boolean value) {
        return value != null && value;
    }

    @Override
    public List<Message> parseRanks(short commandId, byte[] payload) {
        return bacayDecoder.decode(commandId, payload);
    }

    @Override
    public GameState parseStats(byte[] data) {
        TopupConfig message = new TopupConfig();
        r.a(data, message, message.getSerializer());
        GameState state = new GameState();
        if (message.getDetails() != null) {
            RewardSummary wallet = new RewardSummary();
            wallet.setTitle(message.getDetails().getTitle());
            List<TopupCode> codes = new ArrayList<>();
            if (message.getDetails().getMembers() != null) {
                for (Member member : message.getDetails().getMembers()) {
                    TopupCode code = new TopupCode();
                    code.setCode(member.getName());
                    code.setAmount(valueOf(member.getLevel()));
                    codes.add(code);
                }
            }
            wallet.setEntries(codes);
            state.setWallet(wallet);
        }
        if (message.getPreferences() != null) {
            List<TopupCardValue> values = new ArrayList<>();
            if (message.getPreferences().getPoints() != null) {
                for (Point point : message.getPreferences().getPoints()) {
                    TopupCardValue value = new TopupCardValue();
                    value.setAmount(valueOf(point.getX()));
                    value.setQuantity(valueOf(point.getY()));
                    values.add(value);
                }
            }
            CardList profile = new CardList();
            profile.setCards(values);
            state.setProfile(profile);
        }
        if (message.getWallet() != null) {
            List<Item> items = new ArrayList<>();
            if (message.getWallet().getTags() != null) {
                for (Tag tag : message.getWallet().getTags()) {
                    Item item = new Item();
                    item.setName(tag.getLabel());
                    item.setCount(valueOf(tag.getWeight()));
                    item.setLevel(valueOf(tag.getRank()));
                    items.add(item);
                }
            }
            ItemList stats = new ItemList();
            stats.setItems(items);
            state.setStats(stats);
        }
        Summary billing = message.getBilling();
        if (billing != null) {
            SessionSetup setup = new SessionSetup();
            if (billing.getGroup() != null) {
                RewardDraft settings = new RewardDraft();
                settings.setTitle(billing.getGroup().getName());
                List<RewardCondition> conditions = new ArrayList<>();
                if (billing.getGroup().getEntries() != null) {
                    for (NamedCount entry : billing.getGroup().getEntries()) {
                        RewardCondition condition = new RewardCondition();
                        condition.setLabel(entry.getName());
                        condition.setThreshold(entry.getCount());
                        conditions.add(condition);
                    }
                }
                settings.setEntries(conditions);
                setup.setSettings(settings);
            }
            if (billing.getDetails() != null) {
                RewardPatch rules = new RewardPatch();
                rules.setTitle(billing.getDetails().getTitle());
                rules.setEntries(toBoards(billing.getDetails().getFrames()));
                setup.setRules(rules);
            }
            if (billing.getRanges() != null) {
                List<SeatPosition> seats = new ArrayList<>();
                for (IntRange range : billing.getRanges()) {
                    SeatPosition seat = new SeatPosition();
                    seat.setRow(range.getMin());
                    seat.setColumn(range.getMax());
                    seats.add(seat);
                }
                SeatList roster = new SeatList();
                roster.setSeats(seats);
                setup.setRoster(roster);
            }
            state.setSetup(setup);
        }
        if (message.getHistory() != null) {
            RewardOffer inventory = new RewardOffer();
            inventory.setTitle(message.getHistory().getTitle());
            inventory.setEntries(toBoards(message.getHistory().getFrames()));
            state.setInventory(inventory);
        }
        return state;
    }

    private List<RankingBoard> toBoards(List<Frame> frames) {
        List<RankingBoard> boards = new ArrayList<>();
        if (frames != null) {
            for (Frame frame : frames) {
                RankingBoard board = new RankingBoard();
                board.setValues(frame.getIndices());
                List<PlayerEntry> entries = new ArrayList<>();
                if (frame.getUnits() != null) {
                    for (Unit unit : frame.getUnits()) {
                        PlayerEntry entry = new PlayerEntry();
                        entry.setName(unit.getName());
                        entry.setScore(unit.getHp());
                        entry.setPosition(unit.getMp());
                        entries.add(entry);
                    }
                }
                board.setEntries(entries);
                boards.add(board);
            }
        }
        return boards;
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
        NamedValue message = new NamedValue();
        r.a(data, message, message.schema());
        UserInfoEvent event = new UserInfoEvent();
        event.setName(message.getName());
        event.setCount(message.getCount());
        return event;
    }

    @Override
    public LabelEvent parseAccount(byte[] data) {
        Label2 message = new Label2();
        r.a(data, message, message.schema());
        LabelEvent event = new LabelEvent();
        event.setLabel(message.getText());
        return event;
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
        AccountRecordList message = new AccountRecordList();
        r.a(data, message, message.parser());
        List<TimedEvent> entries = new ArrayList<>();
        if (message.getRecords() != null) {
            for (AccountRecord record : message.getRecords()) {
                entries.add(new TimedEvent(valueOf(record.getLevel()), record.getCreatedAt(), record.getUpdatedAt(),
                        record.getExpiresAt(), record.getLastSeenAt(), valueOf(record.getRank()), null));
            }
        }
        LeaderboardEvent event = new LeaderboardEvent();
        event.setEntries(entries);
        return event;
    }

    /**
     * The user's top-up history, read as TopupHistories.
     */
    @Override
    public RecordListEvent parseLobby(byte[] data) {
        TopupHistories message = new TopupHistories();
        r.a(data, message, TopupHistories.schema());
        List<PlayerRanking> records = new ArrayList<>();
        if (message.getHistories() != null) {
            for (TopupHistory history : message.getHistories()) {
                PlayerRanking record = new PlayerRanking();
                record.setRank(history.getKind());
                record.setPoints(history.getTime());
                record.setWins(history.getGold());
                record.setTime(history.getAmount());
                record.setName(history.getName());
                records.add(record);
            }
        }
        RecordListEvent event = new RecordListEvent();
        event.setRecords(records);
        return event;
    }

    /**
     * A new top-up, in the same form as the history.
     */
    @Override
    public RecordListEvent parseLobbyUpdate(byte[] data) {
        return parseLobby(data);
    }

    @Override
    public PlayerListEvent parseTurn(byte[] data) {
        ItemBag message = new ItemBag();
        r.a(data, message, ItemBag.schema());
        return new PlayerListEvent(toSessions(message.getItems()));
    }

    @Override
    public GameListEvent parseBet(byte[] data) {
        BagList message = new BagList();
        r.a(data, message, message.schema());
        List<ResultSet> games = new ArrayList<>();
        if (message.getBags() != null) {
            for (ItemBag bag : message.getBags()) {
                games.add(new ResultSet(String.valueOf(bag.getBagId()), toSessions(bag.getItems())));
            }
        }
        return new GameListEvent(games);
    }

    private List<GameSession> toSessions(List<game.client.messages2.Item> items) {
        List<GameSession> sessions = new ArrayList<>();
        if (items != null) {
            for (game.client.messages2.Item item : items) {
                GameSession session = new GameSession(valueOf(item.getId()), item.getName(), item.getDescription(),
                        item.getTimestamp(), valueOf(item.getLevel()), valueOf(item.getCount()),
                        valueOf(item.getPrice()));
                session.setTag(item.getIcon());
                sessions.add(session);
            }
        }
        return sessions;
    }
}
