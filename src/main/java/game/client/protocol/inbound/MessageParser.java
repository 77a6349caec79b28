/*
 * Turns a server command id and its raw payload into a list of client Message events.
 * parseMessages compares the id with each ServerCommand in turn and hands the payload to a
 * matching private helper. Some commands give an event that carries no data. Bet payloads are
 * decoded through OeDecoder. Room-state, restart and sit-down payloads are passed to r.a with a
 * protocol object and its schema, and the players are then mapped to ItemListData by
 * convertPlayers. The class keeps no fields, so calls share no state and need no order.
 */
package game.client.protocol.inbound;

import game.client.ServerCommand;
import game.client.registry.Message;
import game.client.model.ItemListData;
import game.client.protocol.world.Item;
import game.client.protocol.world.PlayerPayload;
import game.client.net.loadout.Loadout;
import game.client.tablebet.oe.model.OeDecoder;
import game.client.tablebet.oe.model.OeCombo;
import game.client.tablebet.oe.model.IntegerHolder;
import game.client.tablebet.oe.model.HandBetPosition;
import game.client.tablebet.oe.model.IntPair;
import game.client.tablebet.oe.model.OeBet;
import game.client.tablebet.oe.model.OeState;
import game.client.tablebet.oe.model.OeAction;
import game.client.event3.CaiNewEvent;
import game.client.event3.GameFinishedEvent;
import game.client.event3.GameResultEvent;
import game.client.event3.GameStartEvent;
import game.client.event3.GameStateEvent;
import game.client.event3.MasterAllInEvent;
import game.client.event3.MasterCancelEvent;
import game.client.event3.MasterRequestEvent;
import game.client.event3.MasterSellEvenEvent;
import game.client.event3.MasterSellOddEvent;
import game.client.event3.NoCaiEvent;
import game.client.event3.ReturnBetEvent;
import game.client.event3.RestartedEvent;
import game.client.event3.StartBetEvent;
import game.client.event3.StopBetEvent;
import game.client.event3.UpdateBetEvent;
import game.client.event3.UserBetEvent;
import game.client.event3.UserResetBetEvent;
import game.client.event3.UserSitdownEvent;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MessageParser {

    /**
     * Lists built by Arrays.asList are fixed-size, so callers cannot add to them. The result is
     * null when no branch matches, when OE_MASTER_ASK arrives, or when parseRoomState gives null,
     * so callers must check for null before using it.
     */
    public List<Message> parseMessages(short cmdId, byte[] cmdData) {

        List<Message> messages = null;
        // 下注
        if (ServerCommand.OE_BET.getId() == cmdId) {
            messages = Arrays.asList(parseBet(cmdData));
        }
        // 没当庄
        else if (ServerCommand.OE_NO_MASTER.getId() == cmdId) {
            messages = Arrays.asList(parseNoMaster(cmdData));
        }
        // 新当庄
        else if (ServerCommand.OE_NEW_MASTER.getId() == cmdId) {
            messages = Arrays.asList(parseNewMaster(cmdData));
        }
        // 房间状态
        else if (ServerCommand.OE_ROOM_STATE_CMD.getId() == cmdId) {
            messages = parseRoomState(cmdData);
        }
        // 游戏开奖
        else if (ServerCommand.OE_RESULT.getId() == cmdId) {
            messages = Arrays.asList(parseResult(cmdData));
        }
        // 退回下注
        else if (ServerCommand.OE_RETURN.getId() == cmdId) {
            messages = Arrays.asList(parseReturn(cmdData));
        }
        // 游戏重启
        else if (ServerCommand.OE_RESTART.getId() == cmdId) {
            messages = Arrays.asList(parseRestart(cmdData));
        }
        // 下注重置
        else if (ServerCommand.OE_BET_RESET.getId() == cmdId) {
            messages = Arrays.asList(parseBetReset(cmdData));
        }
        // 开始下注
        else if (ServerCommand.OE_BET_START.getId() == cmdId) {
            messages = Arrays.asList(new StartBetEvent());
        }
        // 停止下注
        else if (ServerCommand.OE_BET_STOP.getId() == cmdId) {
            messages = Arrays.asList(new StopBetEvent());
        }
        // 玩家坐下
        else if (ServerCommand.R_SITDOWN.getId() == cmdId) {
            messages = Arrays.asList(parseSitDown(cmdData));
        }
        // 游戏结束
        else if (ServerCommand.OE_GAME_END.getId() == cmdId) {
            messages = Arrays.asList(new GameFinishedEvent());
        }
        // 游戏开始
        else if (ServerCommand.OE_GAME_START.getId() == cmdId) {
            messages = Arrays.asList(new GameStartEvent());
        }
        // 有玩家请求上庄
        else if (ServerCommand.OE_MASTER_ASK.getId() == cmdId) {
            // no message is produced for this command
        }
        else if (ServerCommand.OE_MASTER_SELL_EVEN.getId() == cmdId) {
            messages = Arrays.asList(new MasterSellEvenEvent());
        }
        else if (ServerCommand.OE_MASTER_SELL_ODD.getId() == cmdId) {
            messages = Arrays.asList(new MasterSellOddEvent());
        }
        // 有玩家All in
        else if (ServerCommand.OE_MASTER_ALLIN.getId() == cmdId) {
            messages = Arrays.asList(new MasterAllInEvent());
        }
        // 下注修正
        else if (ServerCommand.OE_UPDATE.getId() == cmdId) {
            messages = Arrays.asList(parseUpdate(cmdData));
        }
        // 玩家请求上庄
        else if (ServerCommand.OE_MASTER_REQUEST.getId() == cmdId) {
            messages = Arrays.asList(parseMasterRequest(cmdData));
        }
        // 玩家取消上庄
        else if (ServerCommand.OE_MASTER_CANCEL.getId() == cmdId) {
            messages = Arrays.asList(parseMasterCancel(cmdData));
        }
        return messages;
    }

    /**
     * The whole payload goes to decodeActions, since unlike parseBet there is no leading bet-type
     * byte to strip.
     */
    private Message parseBetReset(byte[] msgData) {
        List<OeAction> bets = OeDecoder.decodeActions(msgData);

        UserResetBetEvent e = new UserResetBetEvent();
        e.setBets(bets);
        return e;
    }

    private Message parseMasterCancel(byte[] data) {
        return new MasterCancelEvent();
    }

    private Message parseMasterRequest(byte[] data) {
        return new MasterRequestEvent();
    }

    private Message parseNewMaster(byte[] data){
        CaiNewEvent e = new CaiNewEvent();
        // The value is the first payload byte and any later bytes are ignored; an empty payload
        // throws ArrayIndexOutOfBoundsException.
        e.setValue(data[0]);
        return e;
    }

    private Message parseReturn(byte[] data){
        Collection<HandBetPosition> bets = OeDecoder.decodePositions(data);

        ReturnBetEvent re = new ReturnBetEvent();
        // The cast needs decodePositions to return a List; any other Collection throws
        // ClassCastException here.
        re.setBets((List<HandBetPosition>)bets);
        return re;
    }

    private Message parseNoMaster(byte[] data){
        return new NoCaiEvent();
    }

    private Message parseResult(byte[] data){
        GameResultEvent ge = new GameResultEvent();
        // The result is coded in the first byte alone, so an empty payload throws
        // ArrayIndexOutOfBoundsException.
        ge.setResult(OeCombo.fromCode(data[0]));
        return ge;
    }

    private Message parseSitDown(byte[] data) {

        Item item = new Item();
        r.a(data, item, item.schema());

        UserSitdownEvent e = new UserSitdownEvent();
        // convertPlayers adds one entry per input item, so get(0) on this one-item list is the
        // converted seated player.
        e.setUser(convertPlayers(Arrays.asList(item)).get(0));
        return e;
    }

    private Message parseRestart(byte[] data){
        PlayerPayload re = new PlayerPayload();
        r.a(data, re, re.schema());
        // A restart with no players, null or empty, gives an empty list rather than null.
        List<ItemListData> players = convertPlayers(re.getPlayers());


        RestartedEvent e = new RestartedEvent();
        e.setPlayers(players);
        return e;
    }

    private Message parseBet(byte[] msgData) {

        // Byte 0 is the bet type and any bytes after it are actions. For example, a 4-byte payload
        // gives decodeBet(msgData[0]) and a 3-byte copy of msgData[1..3] for decodeActions; an
        // empty payload throws at msgData[0].
        int length = msgData.length;

        // 解码成OeBet
        OeBet bet = OeDecoder.decodeBet(msgData[0]);

        UserBetEvent ub = new UserBetEvent();
        ub.setBet(bet);

        // With a one-byte payload setBets is never called, so the event keeps its default bets
        // value.
        if(length > 1) {
            // bet after bettype
            byte[] vbets = new byte[length - 1];
            for (int i = 0; i < length - 1; i++) {
                vbets[i] = msgData[i + 1];
            }

            Collection<OeAction> bets = OeDecoder.decodeActions(vbets);
            ub.setBets((List<OeAction>) bets);
        }
        return ub;
    }

    private Message parseUpdate(byte[] msgData) {

        Collection<OeAction> bets = OeDecoder.decodeActions(msgData);

        UpdateBetEvent ub = new UpdateBetEvent();
        // As in parseReturn, the cast needs the decoder to return a List.
        ub.setBets((List<OeAction>)bets);
        return ub;
    }

    private List<Message> parseRoomState(byte[] msgData) {

        List<Message> result = new ArrayList<>();

        Loadout info = new Loadout();
        r.a(msgData, info, info.schema());

        // getState is unboxed, so a null state throws NullPointerException. If fromCode returns
        // null, the method returns null rather than an empty list.
        OeState status = OeState.fromCode(info.getState().intValue());
        GameStateEvent gs = new GameStateEvent();
        IntPair ip = new IntPair();
        // Only the second half of the pair is filled, from getStatus; the first half keeps
        // IntPair's default.
        ip.setSecond(info.getStatus());

        gs.setStatus(ip);

        // Result types come packed in one long that decodeCombos expands; getResultTypes must not
        // be null, since it is unboxed.
        Collection<OeCombo> types = OeDecoder.decodeCombos(info.getResultTypes().longValue());
        gs.setResultTypes((List<OeCombo>)types);


        Integer masterId = info.getMasterPosition();
        // The master position is optional, and setMasterPosition is skipped when it is missing.
        if (masterId != null) {
            gs.setMasterPosition(masterId);
        }

        if (status != null) {

            // 游戏房间的状态
            gs.setRoomInfo(status);

            // 玩家列表
            gs.setPlayers(convertPlayers(info.getPlayers()));

            // 游戏状态
            switch (status) {
                // Countdown and position bets are filled only in these five states; any other
                // state sends the event without them.
                case STARTED:
                case BET:
                case STOP_BET:
                case RESULT:
                case ENDED: {
                    IntegerHolder ih = new IntegerHolder();

                    Integer val = info.getCountDown();
                    if(val != null) {
                        ih.setValue(val);
                    }
                    // The holder is set even when the countdown is missing, in which case its
                    // value stays unset.
                    gs.setCountDown(ih);

                    // The cast to List needs decodePositions to return a List, and getPositionBets
                    // must not be null.
                    gs.setPositionBets((List<HandBetPosition>)OeDecoder.decodePositions(info.getPositionBets().b()));
                    break;
                }
                default:
                    break;
            } // end of switch

            // When status is known, the returned list holds exactly one GameStateEvent.
            result.add(gs);
        } // end of if(status != null)
        else {
            result = null;
        }

        return result;
    }

    /**
     * A null or empty input gives an empty list that is never null. Each entry takes its score
     * from getId and its id from getFlag.
     */
    private List<ItemListData> convertPlayers(List<Item> items) {

        List<ItemListData> result = new ArrayList<>();

        if (items != null && items.size() > 0) {
            for (Item user : items) {
                String name = user.getName();

                int score = user.getId();
                Long ts = user.getTimestamp();
                // The timestamp falls back to getFallbackTimestamp only when the primary one is
                // null; if both are null the entry gets null.
                if (ts == null) {
                    ts = user.getFallbackTimestamp();
                }

                String imageUrl;
                // When the user has an external social id, the text field holds a 128-by-128
                // square picture URL built from that id. Otherwise it holds the stored avatar URL,
                // which may itself be null.
                if (user.getFacebookId() != null) {
                    imageUrl = "https://graph.facebook.com/" +
                            user.getFacebookId() + "/picture?type=square&width=128&height=128";
                }
                else {
                    imageUrl = user.getAvatarUrl();
                }

                String countryCode = user.getCode();
                ItemListData p = new ItemListData();

                p.setId(user.getFlag());
                p.setName(name);
                p.setCode(countryCode);
                p.setScore(score);
                p.setTimestamp(ts);
                p.setText(imageUrl);

                // Level and amount are copied only when present, so missing values keep
                // ItemListData's defaults.
                if(user.getLevel() != null) {
                    p.setLevel(user.getLevel());
                }

                if(user.getAmount() != null){
                    p.setAmount(user.getAmount());
                }

                result.add(p);
            } // end of for
        } // end of if

        return result;
    }
}
