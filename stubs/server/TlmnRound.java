/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a TLMN (games 2 and 5) table's round.
 * The deal ("0d") gives each seat 13 cards, the player first. A play ("tc") comes back as "0t" with the cards; a pass
 * ("gu") as "0g", which clears the table. The stand-in player passes a play and, when it leads, plays its lowest
 * card. A hand emptied ends the round: "0f" with each seat's place and cards left, then "2" for the restart.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.cards.Card;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class TlmnRound extends CardRound {

    private List<Card> hand = new ArrayList<>();

    private List<Card> botHand = new ArrayList<>();

    TlmnRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId, ServerCommand.TL_RESTART);
    }

    /** The waiting table with the stand-in player ready. */
    @Override
    Object[] state() {
        return ready(super.state(), "codes", botId);
    }

    @Override
    void deal(List<Card> deck) throws IOException {
        hand = sorted(deck.subList(0, 13));
        botHand = sorted(deck.subList(13, 26));
        send(ServerCommand.TL_DEAL_CARDS_CMD, "m", GameServer.with(GameServer.with(new game.client.profile.codec.Profile(),
                "title", text(hand)), "count", link.userId));
    }

    @Override
    boolean move(String command, ISFSObject params) throws IOException {
        if (ClientCommand.TL_THROW_CARD_CMD.getCode().equals(command)) {
            List<Card> cards = decode(params.getUtfString("c"));
            hand.removeAll(cards);
            send(ServerCommand.TL_THROWN_CARDS_CMD, "m", thrown(link.userId, cards, hand.isEmpty() ? null : botId));
            if (hand.isEmpty()) {
                finish(true);
            } else {
                later(TURN_MILLIS, () -> {
                    // the stand-in player passes: the table is cleared and the player leads
                    if (playing) {
                        send(ServerCommand.TL_GAVE_UP_CMD, "m", gaveUp(botId, link.userId));
                    }
                });
            }
            return true;
        }
        if (ClientCommand.TL_GIVE_UP_CMD.getCode().equals(command)) {
            send(ServerCommand.TL_GAVE_UP_CMD, "m", gaveUp(link.userId, botId));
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
        send(ServerCommand.TL_THROWN_CARDS_CMD, "m", thrown(botId, cards, botHand.isEmpty() ? null : link.userId));
        if (botHand.isEmpty()) {
            finish(false);
        }
    }

    /** Each seat's place (first 1, last 4) and cards left, then the balances and the restart. */
    private void finish(boolean won) throws IOException {
        Object mine = GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.Record(), "index", link.userId),
                "label", text(hand)), "weight", won ? 1 : 4);
        Object bots = GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.Record(), "index", botId),
                "label", text(botHand)), "weight", won ? 4 : 1);
        end(won, ServerCommand.TL_FINISHED_CMD, GameServer.with(new game.client.profile.codec.EntryList(), "entries",
                new ArrayList<>(List.of(mine, bots))));
    }

    private static Object thrown(int userId, List<Card> cards, Integer next) {
        return GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.ThrownCards(), "level", userId),
                "name", text(cards)), "score", next);
    }

    /** A pass; with two players the pass clears the table, and the other seat leads. */
    private static Object gaveUp(int userId, int next) {
        return GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.Stats(), "count", userId),
                "enabled", true), "level", next);
    }
}
