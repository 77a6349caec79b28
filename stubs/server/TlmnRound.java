/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a TLMN (games 2 and 5) table's round.
 * The stand-in player sits ready; the player's ready (the game starts by itself once all are ready), the owner's
 * start or a continue starts a round: "3n", then "0d" deals 13 cards of a shuffled deck, the player first. A play
 * ("tc") comes back as "0t" with the cards; a pass ("gu") as "0g". The stand-in player passes a play and, when it
 * leads, plays its lowest card. A hand emptied ends the round: "0f" with each seat's place and cards left, "$" with
 * the balances (the stake won or lost), then "2" puts the table back to waiting.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.cards.codec.CardCodecs;
import game.client.rules.CardComparators;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class TlmnRound extends TableRound {

    /** The stand-in's moves come this long after the player's. */
    static final long TURN_MILLIS = 1200L;

    static final long START_MILLIS = 2000L;

    static final long RESTART_MILLIS = 5000L;

    private List<Card> hand = new ArrayList<>();

    private List<Card> botHand = new ArrayList<>();

    private boolean starting;

    private boolean playing;

    /** The player asked to continue: the next round starts when the table is back to waiting. */
    private boolean again;

    private int sequence;

    TlmnRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }

    @Override
    Object[] state() {
        Object[] state = super.state();
        // the stand-in player is ready
        GameServer.set(state[1], "codes", new ArrayList<>(List.of(botId)));
        return state;
    }

    @Override
    boolean command(String command, ISFSObject params) throws IOException {
        boolean served = super.command(command, params);
        if (ClientCommand.R_READY_CMD.getCode().equals(command) || ClientCommand.R_START_GAME_CMD.getCode().equals(command)) {
            start();
        } else if (ClientCommand.R_UNREADY_CMD.getCode().equals(command)) {
            if (starting) {
                starting = false;
                link.extensionResponse(ServerCommand.CANCEL_START, "m", new byte[0]);
            }
        } else if (ClientCommand.R_CONTINUE_CMD.getCode().equals(command)) {
            send(ServerCommand.USER_CONTINUE, "m", wrap(seat(1, link.userId, link.user, link.gold)));
            again = true;
        } else if (playing && ClientCommand.TL_THROW_CARD_CMD.getCode().equals(command)) {
            List<Card> cards = decode(params.getUtfString("c"));
            hand.removeAll(cards);
            if (hand.isEmpty()) {
                send(ServerCommand.TL_THROWN_CARDS_CMD, "m", thrown(link.userId, cards, null));
                finish(true);
            } else {
                send(ServerCommand.TL_THROWN_CARDS_CMD, "m", thrown(link.userId, cards, botId));
                later(TURN_MILLIS, this::botPass);
            }
        } else if (playing && ClientCommand.TL_GIVE_UP_CMD.getCode().equals(command)) {
            send(ServerCommand.TL_GAVE_UP_CMD, "m", gaveUp(link.userId, botId));
            later(TURN_MILLIS, this::botLead);
        } else {
            return served;
        }
        return true;
    }

    /** "3n", then the deal after the start countdown; a start while one runs or a round plays is not taken. */
    private void start() throws IOException {
        if (starting || playing) {
            return;
        }
        starting = true;
        link.extensionResponse(ServerCommand.START_COUNTDOWN, "m", new byte[0]);
        later(START_MILLIS, this::deal);
    }

    private void deal() throws IOException {
        if (!starting) {
            return;
        }
        starting = false;
        playing = true;
        again = false;
        List<Card> deck = new ArrayList<>(Arrays.asList(Card.ALL_CARDS));
        Collections.shuffle(deck);
        hand = sorted(deck.subList(0, 13));
        botHand = sorted(deck.subList(13, 26));
        send(ServerCommand.TL_DEAL_CARDS_CMD, "m", GameServer.with(GameServer.with(new game.client.profile.codec.Profile(),
                "title", text(hand)), "count", link.userId));
    }

    /** The stand-in player passes the player's play: the table is cleared and the player leads. */
    private void botPass() throws IOException {
        if (playing) {
            send(ServerCommand.TL_GAVE_UP_CMD, "m", gaveUp(botId, link.userId));
        }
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

    /** The round's end: each seat's place and cards left, the balances, and the table back to waiting. */
    private void finish(boolean won) throws IOException {
        playing = false;
        long change = won ? stake : -stake;
        link.gold += change;
        botGold -= change;
        Object mine = GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.Record(), "index", link.userId),
                "label", hand.isEmpty() ? null : text(hand)), "weight", won ? 1 : 4);
        Object bots = GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.Record(), "index", botId),
                "label", botHand.isEmpty() ? null : text(botHand)), "weight", won ? 4 : 1);
        send(ServerCommand.TL_FINISHED_CMD, "m", GameServer.with(new game.client.profile.codec.EntryList(), "entries",
                new ArrayList<>(List.of(mine, bots))));
        sendBalances(change);
        later(RESTART_MILLIS, () -> {
            send(ServerCommand.TL_RESTART, "m", GameServer.with(new game.client.protocol.world.PlayerPayload(), "players", seats()));
            send(ServerCommand.USER_READY, "m", wrap(seat(BOT_SEAT, botId, botName, botGold)));
            if (again) {
                start();
            }
        });
    }

    /** "$": each seat's new balance and what it won or lost, by seat number. */
    void sendBalances(long change) throws IOException {
        sequence++;
        send(ServerCommand.$_CMD, "m", GameServer.with(new game.client.net.account.AccountRecordList(), "records", new ArrayList<>(List.of(
                balance(1, link.gold, change), balance(BOT_SEAT, botGold, -change)))));
    }

    private Object balance(int seat, long gold, long change) {
        return GameServer.with(GameServer.with(GameServer.with(GameServer.with(new game.client.net.account.AccountRecord(), "level", seat),
                "createdAt", gold), "lastSeenAt", change), "rank", sequence);
    }

    private static Object thrown(int userId, List<Card> cards, Integer next) {
        return GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.Group2(), "level", userId),
                "name", text(cards)), "score", next);
    }

    /** A pass; with two players the pass clears the table, and the other seat leads. */
    private static Object gaveUp(int userId, int next) {
        return GameServer.with(GameServer.with(GameServer.with(new game.client.profile.codec.Stats(), "count", userId),
                "enabled", true), "level", next);
    }

    static Object wrap(Object seat) {
        return GameServer.with(new game.client.protocol.world.ResultWrapper(), "item", seat);
    }

    static List<Card> sorted(List<Card> cards) {
        List<Card> sorted = new ArrayList<>(cards);
        Collections.sort(sorted, CardComparators.DEFAULT_COMPARATOR);
        return sorted;
    }

    @SuppressWarnings("unchecked")
    static List<Card> decode(String cards) {
        return cards == null ? new ArrayList<>() : new ArrayList<>(CardCodecs.getStringCodec().decode(cards));
    }

    static String text(List<Card> cards) {
        return (String) CardCodecs.getStringCodec().encode(cards);
    }
}
