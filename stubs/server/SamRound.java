/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Sam (game 4) table's round. The deal
 * ("2a") gives each seat 10 cards and opens the call for Sam; the stand-in player declines ("2i"). The player's
 * announce ("2c") comes back as "2b", its turn first; its cancel ("2d") as "2i", then "2c" gives the player the first
 * turn (as does the end of the call's time). A throw ("2b") comes back as "2f" with the cards (one card left is
 * reported); a pass ("2a") as "2e", which clears the table. The stand-in player passes a throw and, when it leads,
 * throws its lowest card. A hand emptied ends the round: "2g" with each seat's result and cards left, then "2h".
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.cards.Card;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SamRound extends CardRound {

    /** The call for Sam lasts as long as the tables' settings say (announceSamSeconds). */
    static final long ANNOUNCE_MILLIS = 10000L;

    private List<Card> hand = new ArrayList<>();

    private List<Card> botHand = new ArrayList<>();

    private boolean announcing;

    private boolean announced;

    SamRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId, ServerCommand.SAM_RESTART);
    }

    /** The waiting table with the stand-in player ready. */
    @Override
    Object[] state() {
        return ready(super.state(), "flags", botId);
    }

    @Override
    void deal(List<Card> deck) throws IOException {
        hand = sorted(deck.subList(0, 10));
        botHand = sorted(deck.subList(10, 20));
        announcing = true;
        announced = false;
        send(ServerCommand.SAM_DEAL_CARDS, "m", GameServer.with(new game.client.net.proto.Session(), "name", text(hand)));
        later(TURN_MILLIS, () -> {
            if (announcing) {
                send(ServerCommand.SAM_CANCEL, "m", GameServer.with(new game.client.net.proto.Heartbeat(), "value", botId));
            }
        });
        later(ANNOUNCE_MILLIS, this::firstTurn);
    }

    /** The call for Sam is over: the player throws first. */
    private void firstTurn() throws IOException {
        if (announcing) {
            announcing = false;
            send(ServerCommand.SAM_NEXT_CMD, "m", GameServer.with(new game.client.net.proto.Revision(), "number", link.userId));
        }
    }

    @Override
    boolean move(String command, ISFSObject params) throws IOException {
        if (ClientCommand.SAM_ANOUNCE_SAM_CMD.getCode().equals(command) && announcing) {
            announcing = false;
            announced = true;
            send(ServerCommand.SAM_ANNOUNCE_CMD, "m", GameServer.with(new game.client.net.proto.Heartbeat(), "value", link.userId));
            return true;
        }
        if (ClientCommand.SAM_CANCEL_ANOUNCE_SAM_CMD.getCode().equals(command) && announcing) {
            send(ServerCommand.SAM_CANCEL, "m", GameServer.with(new game.client.net.proto.Heartbeat(), "value", link.userId));
            firstTurn();
            return true;
        }
        if (ClientCommand.SAM_THROW_CARD_CMD.getCode().equals(command)) {
            List<Card> cards = decode(params.getUtfString("c"));
            hand.removeAll(cards);
            send(ServerCommand.SAM_THROWCARD_CMD, "m", thrown(link.userId, cards, hand.isEmpty() ? null : botId, hand.size() == 1));
            if (hand.isEmpty()) {
                finish(true);
            } else {
                later(TURN_MILLIS, () -> {
                    // the stand-in player passes: the table is cleared and the player leads
                    if (playing) {
                        send(ServerCommand.SAM_GIVEUP_CMD, "m", gaveUp(botId, link.userId));
                    }
                });
            }
            return true;
        }
        if (ClientCommand.SAM_GIVE_UP_CMD.getCode().equals(command)) {
            send(ServerCommand.SAM_GIVEUP_CMD, "m", gaveUp(link.userId, botId));
            later(TURN_MILLIS, this::botLead);
            return true;
        }
        return false;
    }

    /** The stand-in player leads with its lowest card. */
    private void botLead() throws IOException {
        if (!playing) {
            return;
        }
        List<Card> cards = new ArrayList<>(botHand.subList(0, 1));
        botHand.removeAll(cards);
        send(ServerCommand.SAM_THROWCARD_CMD, "m", thrown(botId, cards, botHand.isEmpty() ? null : link.userId, botHand.size() == 1));
        if (botHand.isEmpty()) {
            finish(false);
        }
    }

    /** Each seat's result (a Sam called counts as Sam won or lost) and cards left, then the balances and the restart. */
    private void finish(boolean won) throws IOException {
        // MatchResult's codes: THANG_SAM 0x0A, THANG 0x0C, THUA 0x14, THUA_SAM 0x15
        int winner = announced ? 0x0A : 0x0C;
        int loser = announced ? 0x15 : 0x14;
        end(won, ServerCommand.SAM_FINISHED_CMD, GameServer.with(new game.client.net.proto.ItemList(), "entries", new ArrayList<>(List.of(
                result(link.userId, hand, won ? winner : loser), result(botId, botHand, won ? loser : winner)))));
    }

    private static Object result(int userId, List<Card> cards, int result) {
        return GameServer.with(GameServer.with(GameServer.with(new game.client.net.proto.Item(), "index", userId),
                "label", text(cards)), "weight", result);
    }

    /** A throw; the thrower's last card but one is reported ("one card left"). */
    private static Object thrown(int userId, List<Card> cards, Integer next, boolean oneLeft) {
        return GameServer.with(GameServer.with(GameServer.with(GameServer.with(new game.client.net.proto.Profile(), "rank", userId),
                "name", text(cards)), "level", next), "active", oneLeft);
    }

    /** A pass; with two players the pass clears the table, and the other seat leads. */
    private static Object gaveUp(int userId, int next) {
        return GameServer.with(GameServer.with(GameServer.with(new game.client.net.proto.Status(), "code", userId),
                "active", true), "level", next);
    }
}
