/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): the steps that the card tables' rounds
 * (TLMN, Sam, Phom) share. The stand-in player sits ready, so at its table the player's ready (its owner starts
 * once all are ready), at the player's own table the player's start, begins a round: "3n", and after the start countdown the game's own deal. An
 * unready during the countdown cancels it ("3m"); a continue ("rd") comes back as "ur" and, at the stand-in player's
 * table, starts the next round as soon as the table is back to waiting. At the round's end the seats are no longer ready, the game's result is sent
 * and the stake moves from the loser to the winner ("$" with each seat's new balance); the game's restart command
 * puts the table back to waiting with the stand-in ready.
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

abstract class CardRound extends TableRound {

    /** The stand-in's moves come this long after the player's. */
    static final long TURN_MILLIS = 1200L;

    private final ServerCommand restart;

    boolean playing;

    /** The player asked to continue: the next round starts when the table is back to waiting. */
    private boolean again;

    private int sequence;

    CardRound(GameServer.Link link, int game, int roomId, int stake, int botId, ServerCommand restart) {
        super(link, game, roomId, stake, botId);
        this.restart = restart;
    }

    @Override
    boolean command(String command, ISFSObject params) throws IOException {
        boolean served = super.command(command, params);
        if (ClientCommand.R_CONTINUE_CMD.getCode().equals(command)) {
            send(ServerCommand.USER_CONTINUE, "m", wrap(seat(1, link.userId, link.user, link.gold)));
            again = true;
            return true;
        }
        return starts(command) || served || playing && move(command, params);
    }

    /** A move of the game while a round plays; false where the command is not one of the game's moves. */
    abstract boolean move(String command, ISFSObject params) throws IOException;

    /** The game's start and deal: a shuffled deck, the player's own cards, the first turn. */
    abstract void deal(List<Card> deck) throws IOException;

    @Override
    boolean playing() {
        return playing;
    }

    /** The game's deal from a shuffled deck. */
    @Override
    void begin() throws IOException {
        playing = true;
        again = false;
        List<Card> deck = new ArrayList<>(Arrays.asList(Card.ALL_CARDS));
        Collections.shuffle(deck);
        deal(deck);
    }

    /**
     * The round is over: the seats are no longer ready ("uy", so the result offers a continue), then the game's
     * result; the stake goes from the loser to the winner, "$" carries each seat's new balance and what it won or
     * lost by seat number, and the table goes back to waiting.
     */
    void end(boolean won, ServerCommand command, Object result) throws IOException {
        playing = false;
        send(ServerCommand.USER_UNREADY, "m", wrap(seat(1, link.userId, link.user, link.gold)));
        send(ServerCommand.USER_UNREADY, "m", wrap(seat(BOT_SEAT, botId, botName, botGold)));
        send(command, "m", result);
        long change = won ? stake : -stake;
        link.gold += change;
        botGold -= change;
        sequence++;
        send(ServerCommand.$_CMD, "m", GameServer.with(new game.client.net.account.AccountRecordList(), "records",
                new ArrayList<>(List.of(balance(1, link.gold, change), balance(BOT_SEAT, botGold, -change)))));
        later(RESTART_MILLIS, () -> {
            send(restart, "m", GameServer.with(new game.client.protocol.world.PlayerPayload(), "players", seats()));
            send(ServerCommand.USER_READY, "m", wrap(seat(BOT_SEAT, botId, botName, botGold)));
            if (again && !owner) {
                startCountdown();
            }
        });
    }

    private Object balance(int seat, long gold, long change) {
        return GameServer.with(GameServer.with(GameServer.with(GameServer.with(new game.client.net.account.AccountRecord(), "level", seat),
                "createdAt", gold), "lastSeenAt", change), "rank", sequence);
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

    /** The cards as the game's decoders read them; null for none. */
    static String text(List<Card> cards) {
        return cards.isEmpty() ? null : CardCodecs.getStringCodec().encode(cards);
    }
}
