/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Lieng (game 8) table's round.
 * Seats here are the user ids, as Lieng's decoder reads them; the table state's ready ids ("ids") are the
 * seats' numbers, as the decoder matches them, and hold the stand-in player. The owner starts: at the
 * player's table its start ("st"), at the stand-in player's the player's ready; a start is answered
 * with the start countdown ("3n"), then the deal ("4a": the player's three cards, the player's turn),
 * each seat's ante the table's stake; a start while one runs or a round plays is not taken, and an
 * unready during the countdown cancels it ("3m"). A continue ("rd") comes back as "ur"; after the
 * restart the player is ready again and the next round starts. The player's raise ("4a"), call ("4b")
 * and fold ("4c") come back as raise ("4b"), call ("4c") and fold ("4d") from the player's seat; the
 * stand-in player then calls, which ends the betting: the call carries both hands (a fold carries them
 * at once), the higher point total (ScoreCalculator) takes the other's bets, "$" gives the balances,
 * and after a pause the restart ("4z") seats both for the next round, the stand-in player ready.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.cards.codec.CardCodecs;
import game.client.table.score.ScoreCalculator;
import game.client.wire2.Config;
import game.client.wire2.Entry;
import game.client.wire2.EntryList;
import game.client.wire2.Fold;
import game.client.wire2.Stats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class LiengRound extends TableRound {

    /** The player's and the stand-in player's cards, or null between rounds. */
    private String hand;
    private String botHand;

    /** What a call matches: the stake, then the last raise. */
    private int bet;

    /** What each seat has put in this round. */
    private long put;
    private long botPut;

    /** The player asked to continue: the next round starts after the restart. */
    private boolean again;

    LiengRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }

    /** The waiting table with the stand-in player ready. */
    @Override
    Object[] state() {
        return ready(super.state(), "ids", BOT_SEAT);
    }

    @Override
    boolean command(String command, ISFSObject params) throws IOException {
        boolean served = super.command(command, params);
        if (starts(command)) {
            return true;
        } else if (ClientCommand.R_CONTINUE_CMD.getCode().equals(command)) {
            send(ServerCommand.USER_CONTINUE, "m", wrap(seat(1, link.userId, link.user, link.gold)));
            again = true;
        } else if (ClientCommand.LIENG_RAISE.getCode().equals(command) && hand != null) {
            bet = params.getInt("b");
            put += bet;
            send(ServerCommand.LIENG_RAISE, "m", GameServer.with(GameServer.with(GameServer.with(new Config(), "retries", bet),
                    "interval", (long) link.userId), "limit", botId));
            later(1500, this::botCalls);
        } else if (ClientCommand.LIENG_CALL.getCode().equals(command) && hand != null) {
            put += bet;
            send(ServerCommand.LIENG_CALL, "m", GameServer.with(GameServer.with(GameServer.with(new Stats(), "level", bet),
                    "timestamp", (long) link.userId), "rank", botId));
            later(1500, this::botCalls);
        } else if (ClientCommand.LIENG_FOLD.getCode().equals(command) && hand != null) {
            send(ServerCommand.LIENG_FOLD, "m", GameServer.with(GameServer.with(GameServer.with(new Fold(), "volume", 0),
                    "duration", (long) link.userId), "extra", hands()));
            end(-put);
        } else {
            return served;
        }
        return true;
    }

    @Override
    boolean playing() {
        return hand != null;
    }

    /** The deal from a shuffled deck: three cards each, the ante in, the player's turn. */
    @Override
    void begin() throws IOException {
        again = false;
        String deck = deck();
        hand = deck.substring(0, 3);
        botHand = deck.substring(3, 6);
        bet = stake;
        put = stake;
        botPut = stake;
        send(ServerCommand.LIENG_DEAL, "m", GameServer.with(GameServer.with(new game.client.wire2.Label2(), "text", hand),
                "count", link.userId));
    }

    /** The stand-in player calls, which ends the betting: both hands shown, the higher total wins. */
    private void botCalls() throws IOException {
        if (hand == null) {
            return;
        }
        botPut += bet;
        send(ServerCommand.LIENG_CALL, "m", GameServer.with(GameServer.with(GameServer.with(new Stats(), "level", bet),
                "timestamp", (long) botId), "detail", hands()));
        int points = ScoreCalculator.totalOf(CardCodecs.getStringCodec().decode(hand));
        int botPoints = ScoreCalculator.totalOf(CardCodecs.getStringCodec().decode(botHand));
        end(points > botPoints ? botPut : points < botPoints ? -put : 0);
    }

    private Object hands() {
        List<Object> entries = new ArrayList<>();
        entries.add(GameServer.with(GameServer.with(new Entry(), "position", link.userId), "name", hand));
        entries.add(GameServer.with(GameServer.with(new Entry(), "position", botId), "name", botHand));
        return GameServer.with(new EntryList(), "entries", entries);
    }

    /** The balances change; after a pause both are seated for the next round, the player ready after a continue. */
    private void end(long won) throws IOException {
        hand = null;
        pay(won);
        later(RESTART_MILLIS, () -> {
            send(ServerCommand.LIENG_RESTART, "m", GameServer.with(new game.client.protocol.world.PlayerPayload(), "players", seats()));
            send(ServerCommand.USER_READY, "m", wrap(seat(BOT_SEAT, botId, botName, botGold)));
            if (again) {
                send(ServerCommand.USER_READY, "m", wrap(seat(1, link.userId, link.user, link.gold)));
                startCountdown();
            }
        });
    }
}
