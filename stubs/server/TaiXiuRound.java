/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): the Tai Xiu dice game's
 * timed rounds for one player. "j" joins (answered "j" with the round: its countdown, both sides'
 * totals and bettors, the player's bets and the results so far) and starts the rounds if none run;
 * "l" leaves (nothing more is sent but the balance below). A round takes bets for 60 seconds, while
 * stand-in bettors add to both sides ("u"); a bet "t"/"x" (long round<<32|gold) is answered "b"
 * with its side, the totals and the balance, then the balance the lobby shows ("$"), or refused
 * ("er") out of the round's betting or over the balance. Then three random dice end it ("f"): 11
 * and more is Tai, the player's bet matched by the other side wins as much again less the 5% fee,
 * the unmatched part comes back, as the game's guide tells, and "$" follows where the player bet;
 * 15 seconds later the next round ("n"). "o" answers the player's rounds, "s" the rounds' dice
 * totals. The durations are those of the txConfig the stand-in sends at login.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class TaiXiuRound {

    private static final int BET_SECONDS = 60;

    private static final int RESULT_SECONDS = 15;

    final GameServer.Link link;

    private final Random random = new Random();

    private final Steps steps;

    private boolean joined;

    private boolean running;

    private boolean betting;

    private long betsEnd;

    private int round = 1000;

    private long taiTotal;
    private long xiuTotal;
    private int taiUsers;
    private int xiuUsers;
    private long taiOwn;
    private long xiuOwn;
    private int sequence;

    /** The dice totals of the rounds played, oldest first, and the player's rounds, newest first. */
    private final List<Integer> totals = new ArrayList<>();
    private final List<Object> logs = new ArrayList<>();

    TaiXiuRound(GameServer.Link link) {
        this.link = link;
        this.steps = new Steps(link);
        // the rounds played before this player came
        for (int i = 0; i < 20; i++) {
            totals.add(3 + random.nextInt(6) + random.nextInt(6) + random.nextInt(6));
        }
    }

    /** A Tai Xiu command; false where it is not one. */
    boolean command(String command, ISFSObject params) throws IOException {
        if (ClientCommand.TX_JOIN.getCode().equals(command)) {
            joined = true;
            if (!running) {
                running = true;
                newRound(false);
            }
            send(ServerCommand.TX_JOIN, round(betting ? (int) ((betsEnd - System.currentTimeMillis() + 999) / 1000) : null));
        } else if (ClientCommand.TX_LEAVE.getCode().equals(command)) {
            joined = false;
        } else if (ClientCommand.TX_BET_TAI.getCode().equals(command) || ClientCommand.TX_BET_XIU.getCode().equals(command)) {
            bet(ClientCommand.TX_BET_TAI.getCode().equals(command), params.getLong(""));
        } else if (ClientCommand.TX_LOGS.getCode().equals(command)) {
            send(ServerCommand.TX_LOGS, fill(new game.client.protocol2.LogRecord(), "entries", new ArrayList<>(logs)));
        } else if (ClientCommand.TX_SC.getCode().equals(command)) {
            send(ServerCommand.TX_SC, fill(new game.client.protocol.world.ScoreList(), "round", round, "scores", new ArrayList<>(totals)));
        } else {
            return false;
        }
        return true;
    }

    private void bet(boolean tai, long packed) throws IOException {
        long gold = (int) packed;
        if (!joined || !betting || (int) (packed >> 32) != round) {
            refuse("Kh\u00f4ng trong th\u1eddi gian \u0111\u1eb7t c\u01b0\u1ee3c.");
            return;
        }
        if (gold < 20) {
            refuse("\u0110\u1eb7t t\u1ed1i thi\u1ec3u 20 V\u00e0ng.");
            return;
        }
        if (gold > link.gold) {
            refuse("B\u1ea1n kh\u00f4ng \u0111\u1ee7 V\u00e0ng \u0111\u1ec3 \u0111\u1eb7t c\u01b0\u1ee3c.");
            return;
        }
        link.gold -= gold;
        if (tai) {
            taiUsers += taiOwn == 0 ? 1 : 0;
            taiOwn += gold;
            taiTotal += gold;
        } else {
            xiuUsers += xiuOwn == 0 ? 1 : 0;
            xiuOwn += gold;
            xiuTotal += gold;
        }
        send(ServerCommand.TX_BET, fill(new game.client.protocol2.BetRecord(), "hp", taiUsers, "mp", xiuUsers,
                "attack", tai ? (int) gold : null, "defense", tai ? null : (int) gold, "agility", (int) taiTotal, "gold", (int) xiuTotal,
                "experience", link.gold, "speed", ++sequence));
        link.balance();
    }

    /** A new round: bets open, the stand-in bettors start both sides. */
    private void newRound(boolean announce) throws IOException {
        round++;
        betting = true;
        betsEnd = System.currentTimeMillis() + BET_SECONDS * 1000L;
        taiOwn = 0;
        xiuOwn = 0;
        taiUsers = 10 + random.nextInt(10);
        xiuUsers = 10 + random.nextInt(10);
        taiTotal = 500000L + random.nextInt(20) * 10000L;
        xiuTotal = 500000L + random.nextInt(20) * 10000L;
        if (announce && joined) {
            send(ServerCommand.TX_NEW, round(BET_SECONDS));
        }
        for (int second = 5; second < BET_SECONDS; second += 5) {
            later(second * 1000L, () -> {
                taiUsers += random.nextInt(3);
                xiuUsers += random.nextInt(3);
                taiTotal += random.nextInt(10) * 10000L;
                xiuTotal += random.nextInt(10) * 10000L;
                if (joined) {
                    send(ServerCommand.TX_UPDATE, fill(new game.client.protocol2.BetRecord(), "hp", taiUsers, "mp", xiuUsers,
                            "agility", (int) taiTotal, "gold", (int) xiuTotal));
                }
            });
        }
        later(BET_SECONDS * 1000L, this::finish);
    }

    /** Three dice end the round; the player's bets are paid, the round goes into the lists. */
    private void finish() throws IOException {
        betting = false;
        int[] dice = {1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
        int total = dice[0] + dice[1] + dice[2];
        boolean xiu = total <= 10;
        totals.add(total);
        if (totals.size() > 30) {
            totals.remove(0);
        }
        // the part of a side's bets the other side does not match comes back, the player's first
        long taiBack = Math.min(taiOwn, Math.max(0, taiTotal - xiuTotal));
        long xiuBack = Math.min(xiuOwn, Math.max(0, xiuTotal - taiTotal));
        long matched = xiu ? xiuOwn - xiuBack : taiOwn - taiBack;
        long won = matched - matched * 5 / 100;
        long lost = xiu ? taiOwn - taiBack : xiuOwn - xiuBack;
        link.gold += taiBack + xiuBack + matched + won;
        if (taiOwn + xiuOwn > 0) {
            logs.add(0, fill(new game.client.protocol2.RecordEntry(), "playerId", round, "serverTime", System.currentTimeMillis(),
                    "online", xiu ? true : null, "rank", positive(taiOwn), "score", positive(xiuOwn), "kills", positive(taiBack),
                    "deaths", positive(xiuBack), "assists", positive(won), "ping", positive(lost)));
        }
        if (joined) {
            send(ServerCommand.TX_FINISH, fill(new game.client.protocol2.FinishRecord(), "id", dice[0] | dice[1] << 3 | dice[2] << 6,
                    "slot", positive(taiBack), "quality", positive(xiuBack), "level", xiu ? null : positive(won),
                    "durability", xiu ? positive(won) : null, "timestamp", link.gold));
        }
        if (taiOwn + xiuOwn > 0) {
            link.balance();
        }
        later(RESULT_SECONDS * 1000L, () -> {
            if (joined) {
                newRound(true);
            } else {
                running = false;
            }
        });
    }

    /** The round's state; the results so far as bits after a leading 1, the newest last, 1 for Xiu. */
    private Object round(Integer countdown) {
        int history = 1;
        for (int total : totals.subList(Math.max(0, totals.size() - 20), totals.size())) {
            history = history << 1 | (total <= 10 ? 1 : 0);
        }
        return fill(new game.client.protocol2.UserRecord(), "mapWidth", round, "mapHeight", countdown, "spawnX", (int) taiTotal,
                "spawnY", (int) xiuTotal, "maxPlayers", taiUsers, "tickRate", xiuUsers, "regionId", (int) taiOwn, "weather", (int) xiuOwn,
                "dayLength", history);
    }

    private static Integer positive(long gold) {
        return gold > 0 ? (int) gold : null;
    }

    /** A refused request: the error the client shows as a message. */
    private void refuse(String text) throws IOException {
        link.extensionResponse(ServerCommand.ERROR, "m", GameServer.encode(fill(new game.client.wire.NamedValue(), "name", text)));
    }

    private void send(ServerCommand command, Object message) throws IOException {
        link.extensionResponse(command, "", GameServer.encode(message));
    }

    /** Sets the message's fields by name, value after name. */
    private static Object fill(Object message, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            GameServer.set(message, (String) fields[i], fields[i + 1]);
        }
        return message;
    }

    /** Runs the step after the delay on the table rounds' timer, one at a time with the link's commands. */
    private void later(long millis, TableRound.Step step) {
        steps.later(millis, step);
    }

    /** The link closed: the rounds stop. */
    void close() {
        steps.close();
    }
}
