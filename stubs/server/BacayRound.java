/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Ba Cay (game 3) table's round.
 * Seats here are the user ids, as Ba Cay's decoder reads them; the stand-in player holds the bank
 * ("chuong") at its own table and at the player's (the client keeps the bank apart from the owner), so
 * the player bets against it. The owner starts the round: the stand-in player once the player is ready,
 * the player with its start ("st"); "3n" is the start countdown (an unready in it cancels it, "3m"),
 * then come the new bank ("3d") and the betting time ("3b"). In it the player's bet ("3b"),
 * side bet offer ("3k", which the stand-in player accepts, "3l") and chicken pot ("3m") come back as
 * the bet ("3c"), the offer and its reply, and the chicken ("3p") from the player's seat and then the
 * stand-in player's (five stakes each). Then the deal ("3e", the player's three cards). A card shown
 * ("3c") goes to the other seats only (the client turns its own), so here it has no answer; the hand
 * shown ("3a") comes back as "3g", from which the client turns its own hand. When the player has shown
 * the hand, or the turning time is over, the stand-in player shows its hand and the round ends: the
 * seats are no longer ready ("uy", so the result offers a continue), then "3h" with both hands (the
 * chicken pot to the higher total): the higher point total (ScoreCalculator) wins the bets, "$" gives
 * the balances, and after a pause the restart ("3i") seats both for the next round, the stand-in player
 * ready. A continue ("rd") has no echo (the client reads "ur" as the offer to continue): the player is
 * ready after the restart, and at the stand-in player's table that round starts.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.cards.codec.CardCodecs;
import game.client.messages.Bounds;
import game.client.messages.Counter;
import game.client.messages.Entry;
import game.client.messages.GameResult;
import game.client.messages.Notice;
import game.client.messages.Options;
import game.client.table.score.ScoreCalculator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class BacayRound extends TableRound {

    private static final int BET_SECONDS = 15;

    private static final int TURN_SECONDS = 20;

    /** The player's and the stand-in player's cards, or null before the deal and between rounds. */
    private String hand;
    private String botHand;

    /** The round's stage: betting, cards dealt, or over; deals are counted for the timed end. */
    private boolean betting;
    private boolean dealt;
    private int round;

    /** The player's bet, side bets and chicken pot share this round. */
    private int bet;
    private int sideBets;
    private int chicken;

    /** The player asked to continue: it is ready for the next round. */
    private boolean again;

    BacayRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }

    /** The waiting table with the stand-in player ready (Ba Cay's ready list holds user ids). */
    @Override
    Object[] state() {
        return ready(super.state(), "ids", botId);
    }

    @Override
    boolean command(String command, ISFSObject params) throws IOException {
        super.command(command, params);
        if (starts(command)) {
            return true;
        } else if (ClientCommand.R_CONTINUE_CMD.getCode().equals(command)) {
            again = true;
        } else if (ClientCommand.BACAY_BET_CMD.getCode().equals(command) && betting) {
            bet = params.getInt("b");
            send(ServerCommand.BACAY_BET_CMD, "m", GameServer.with(GameServer.with(new Bounds(), "start", bet), "end", link.userId));
        } else if (ClientCommand.BACAY_BIENGIOI_INVITE.getCode().equals(command) && betting) {
            int amount = params.getInt("b");
            Object offer = GameServer.with(GameServer.with(GameServer.with(new Options(), "left", link.userId), "top", params.getInt("t")),
                    "right", amount);
            send(ServerCommand.BACAY_BIENGIOI_INVITE, "m", offer);
            // the stand-in player takes every side bet offered to it
            sideBets += amount;
            send(ServerCommand.BACAY_BIENGIOI_REPLY, "m", GameServer.with(GameServer.with(GameServer.with(GameServer.with(new Options(),
                    "left", botId), "top", link.userId), "right", amount), "visible", true));
        } else if (ClientCommand.BACAY_CHICKEN.getCode().equals(command) && betting && chicken == 0) {
            // each puts five stakes in the chicken pot: the player, then the stand-in player
            chicken = stake * 5;
            chickenIn(link.userId);
            later(1000, () -> chickenIn(botId));
        } else if (ClientCommand.BACAY_REVEAL_ONE_CMD.getCode().equals(command) && dealt) {
            // the client has turned the card itself; there is no other seat to tell
        } else if (ClientCommand.BACAY_REVEAL_ALL_CMD.getCode().equals(command) && dealt) {
            send(ServerCommand.BACAY_REVEAL_ALL_CMD, "m", shown(link.userId, hand));
            later(1000, this::end);
        } else {
            return false;
        }
        return true;
    }

    private void chickenIn(int userId) throws IOException {
        ISFSObject seat = new SFSObject();
        seat.putByte("", (byte) userId);
        send(ServerCommand.BACAY_CHICKEN, seat);
    }

    @Override
    boolean playing() {
        return betting || dealt;
    }

    /** After the start countdown: the stand-in player holds the bank; the player bets, each bet the stake unless it says more. */
    @Override
    void begin() throws IOException {
        betting = true;
        bet = stake;
        sideBets = 0;
        chicken = 0;
        send(ServerCommand.BACAY_NEW_CHUONG_CMD, "m", GameServer.with(new Counter(), "count", botId));
        ISFSObject time = new SFSObject();
        time.putByte("", (byte) BET_SECONDS);
        send(ServerCommand.BACAY_BET_STARTED_CMD, time);
        later(BET_SECONDS * 1000L, this::deal);
    }

    private void deal() throws IOException {
        betting = false;
        dealt = true;
        String deck = deck();
        hand = deck.substring(0, 3);
        botHand = deck.substring(3, 6);
        send(ServerCommand.BACAY_DEALCARD_CMD, "m", GameServer.with(new game.client.messages.DealCards(), "text", hand));
        int dealtRound = ++round;
        later(TURN_SECONDS * 1000L, () -> {
            if (round == dealtRound) {
                end();
            }
        });
    }

    /** A seat's cards shown: one card or the whole hand. */
    private static Object shown(int userId, String cards) {
        return GameServer.with(GameServer.with(new Notice(), "code", userId), "message", cards);
    }

    /** The stand-in player shows its hand; the higher total wins the bets and the chicken pot. */
    private void end() throws IOException {
        if (!dealt) {
            return;
        }
        dealt = false;
        send(ServerCommand.BACAY_REVEAL_ALL_CMD, "m", shown(botId, botHand));
        int points = ScoreCalculator.totalOf(CardCodecs.getStringCodec().decode(hand));
        int botPoints = ScoreCalculator.totalOf(CardCodecs.getStringCodec().decode(botHand));
        // ties go to the bank
        boolean won = points > botPoints;
        List<Object> entries = new ArrayList<>();
        entries.add(GameServer.with(GameServer.with(new Entry(), "index", link.userId), "label", hand));
        entries.add(GameServer.with(GameServer.with(new Entry(), "index", botId), "label", botHand));
        Object result = GameServer.with(new GameResult(), "entries", entries);
        if (chicken > 0) {
            GameServer.set(result, "key", won ? link.userId : botId);
        }
        send(ServerCommand.USER_UNREADY, "m", wrap(seat(1, link.userId, link.user, link.gold)));
        send(ServerCommand.USER_UNREADY, "m", wrap(seat(BOT_SEAT, botId, botName, botGold)));
        send(ServerCommand.BACAY_FINISHED_CMD, "m", result);
        pay((won ? 1 : -1) * (bet + sideBets + chicken));
        later(RESTART_MILLIS, () -> {
            send(ServerCommand.BACAY_RESTART, "m", GameServer.with(new game.client.protocol.world.PlayerPayload(), "players", seats()));
            send(ServerCommand.USER_READY, "m", wrap(seat(BOT_SEAT, botId, botName, botGold)));
            if (again) {
                again = false;
                command(ClientCommand.R_READY_CMD.getCode(), null);
            }
        });
    }
}
