/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): one table at the
 * stand-in, shared by the games. It seats the joining player (seat 1) and a stand-in player (seat 2,
 * always ready); a table the player created is the player's (the owner starts the round), a table
 * from the list or play now is the stand-in player's (it starts once all are ready). It answers
 * ready and unready with the player's seat; for the rounds whose owner starts, it runs the start
 * countdown ("3n", cancelled by an unready in it, "3m") before the round's first step; and it
 * hands every other table command to the game's own round (the subclass beside it), which answers
 * start, deal, moves and the result as the game's client reads them. Timed steps run on the
 * stand-in's timer, one at a time with the table's commands. For the rounds: a shuffled deck in the
 * cards' text form, and the result's gold ("$", each seat's balance and change).
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class TableRound {

    /** The stand-in player's seat and balance. */
    static final int BOT_SEAT = 2;

    final GameServer.Link link;

    final int game;

    final int roomId;

    final int stake;

    final int botId;

    final String botName;

    long botGold = 1000000L;

    /** The player owns the table (one it created); otherwise the stand-in player does. */
    boolean owner;

    /** The start countdown's length, as the tables' settings give it ("startGameCountdownSeconds"). */
    static final int START_SECONDS = 5;

    static final long START_MILLIS = START_SECONDS * 1000L;

    static final long RESTART_MILLIS = 5000L;

    /** A start countdown runs; each is counted, so a cancelled countdown's step does nothing. */
    boolean starting;
    private int countdowns;

    private final Steps steps;

    TableRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        this.link = link;
        this.game = game;
        this.roomId = roomId;
        this.stake = stake;
        this.botId = botId;
        this.botName = "may" + botId;
        this.steps = new Steps(link);
    }

    /** The round for the game's table: each game's own class, or this shared part alone. */
    static TableRound create(GameServer.Link link, int game, int roomId, int stake, int botId, boolean owner) {
        TableRound round = create(link, game, roomId, stake, botId);
        round.owner = owner;
        return round;
    }

    private static TableRound create(GameServer.Link link, int game, int roomId, int stake, int botId) {
        switch (game) {
            case 1:
                return new PhomRound(link, game, roomId, stake, botId);
            case 2:
            case 5:
                return new TlmnRound(link, game, roomId, stake, botId);
            case 3:
                return new BacayRound(link, game, roomId, stake, botId);
            case 4:
                return new SamRound(link, game, roomId, stake, botId);
            case 8:
                return new LiengRound(link, game, roomId, stake, botId);
            case 9:
                return new XocDiaRound(link, game, roomId, stake, botId);
            case 11:
                return new MauBinhRound(link, game, roomId, stake, botId);
            default:
                return new TableRound(link, game, roomId, stake, botId) {
                };
        }
    }

    /** The seats as the table-state messages carry them: seat, user id, name, balance. */
    List<Object> seats() {
        List<Object> seats = new ArrayList<>();
        seats.add(seat(1, link.userId, link.user, link.gold));
        seats.add(seat(BOT_SEAT, botId, botName, botGold));
        return seats;
    }

    static Object seat(int seat, int userId, String name, long gold) {
        return GameServer.with(GameServer.with(GameServer.with(GameServer.with(new game.client.protocol.world.Item(), "rank", seat),
                "score", userId), "name", name), "createdAt", gold);
    }

    /** The table's state after the join: the game's table-state command, its message and key. */
    Object[] state() {
        return GameServer.tableState(game, ownerId(), stake, seats());
    }

    /** A table state with the stand-in player ready: the id the game reads (seat or user id) in its ready list. */
    static Object[] ready(Object[] state, String readyList, int id) {
        GameServer.set(state[1], readyList, new ArrayList<>(List.of(id)));
        return state;
    }

    /** The owner's user id: the player's or the stand-in player's. */
    int ownerId() {
        return owner ? link.userId : botId;
    }

    /**
     * A table command. Ready and unready come back with the player's seat; the game's round serves
     * the rest. Returns false where the command is not served.
     */
    boolean command(String command, ISFSObject params) throws IOException {
        if (ClientCommand.R_READY_CMD.getCode().equals(command) || ClientCommand.R_UNREADY_CMD.getCode().equals(command)) {
            boolean ready = ClientCommand.R_READY_CMD.getCode().equals(command);
            send(ready ? ServerCommand.USER_READY : ServerCommand.USER_UNREADY, "m", wrap(seat(1, link.userId, link.user, link.gold)));
            return true;
        }
        return false;
    }

    /**
     * Ready, start and unready at a table whose owner starts the round: the stand-in player once the
     * player is ready, the player with its start; an unready during the countdown cancels it ("3m").
     * False for other commands.
     */
    boolean starts(String command) throws IOException {
        boolean startCommand = ClientCommand.R_START_GAME_CMD.getCode().equals(command);
        if (ClientCommand.R_READY_CMD.getCode().equals(command) || startCommand) {
            if (owner == startCommand) {
                startCountdown();
            }
        } else if (ClientCommand.R_UNREADY_CMD.getCode().equals(command)) {
            if (starting) {
                starting = false;
                link.extensionResponse(ServerCommand.CANCEL_START, "m", new byte[0]);
            }
        } else {
            return false;
        }
        return true;
    }

    /** "3n", then the round's first step after the countdown; a start while one runs or a round plays is not taken. */
    void startCountdown() throws IOException {
        if (starting || playing()) {
            return;
        }
        starting = true;
        int countdown = ++countdowns;
        link.extensionResponse(ServerCommand.START_COUNTDOWN, "m", new byte[0]);
        later(START_MILLIS, () -> {
            if (starting && countdowns == countdown) {
                starting = false;
                begin();
            }
        });
    }

    /** A round plays: no start is taken. */
    boolean playing() {
        return false;
    }

    /** The round's first step, after the start countdown. */
    void begin() throws IOException {
    }

    /** A seat as the ready, unready and continue replies carry it. */
    static Object wrap(Object seat) {
        return GameServer.with(new game.client.protocol.world.ResultWrapper(), "item", seat);
    }

    /** Sends a message to the player, written with its own schema, under the key. */
    void send(ServerCommand command, String key, Object message) throws IOException {
        link.extensionResponse(command, key, GameServer.encode(message));
    }

    /** A command whose params are not one byte array (a byte, a text): the link's own send. */
    void send(ServerCommand command, ISFSObject params) throws IOException {
        Map<String, Object> args = new HashMap<>();
        args.put("cmd", command.getCode());
        args.put("params", params);
        link.send("extensionResponse", args);
    }

    /** The 52 cards in their text form (CardCodecs' string codec): by suit, ace to king. */
    static final String CARDS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOP";

    /** A shuffled deck in the cards' text form. */
    static String deck() {
        List<Character> cards = new ArrayList<>();
        for (char card : CARDS.toCharArray()) {
            cards.add(card);
        }
        Collections.shuffle(cards);
        StringBuilder deck = new StringBuilder();
        cards.forEach(deck::append);
        return deck.toString();
    }

    /**
     * The round's result in gold: the player wins what the stand-in player loses (a loss is
     * negative); both balances change and "$" tells each seat its new balance and its change.
     */
    void pay(long won) throws IOException {
        link.gold += won;
        botGold -= won;
        int version = (int) (System.currentTimeMillis() / 1000);
        List<Object> records = new ArrayList<>();
        records.add(balance(link.userId, link.gold, won, version));
        records.add(balance(botId, botGold, -won, version));
        send(ServerCommand.$_CMD, "m", GameServer.with(new game.client.net.account.AccountRecordList(), "records", records));
    }

    private static Object balance(int userId, long gold, long change, int version) {
        return GameServer.with(GameServer.with(GameServer.with(GameServer.with(new game.client.net.account.AccountRecord(), "level", userId),
                "createdAt", gold), "lastSeenAt", change), "rank", version);
    }

    /** Runs the step after the delay, one at a time with the table's commands. */
    void later(long millis, Step step) {
        steps.later(millis, step);
    }

    /** The player left or the link closed: the table's timers stop. */
    void close() {
        steps.close();
    }

    /** A timed step. */
    interface Step {
        void run() throws IOException;
    }
}
