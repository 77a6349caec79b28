/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Phom (game 1) table's round. The deal
 * ("1a") gives the player 10 cards and the first throw, the stand-in player 9; it is shuffled, then set so that each
 * move has its chance: the stand-in holds three of a rank (its phom) and the player the fourth (to send), and the
 * player holds a pair whose third card is the stand-in's first draw (to take). A throw ("1b") comes back as "1e"; the
 * stand-in player draws ("1d", its card hidden) and throws the card drawn, which the player may draw over ("1a",
 * answered "1d" with the card) or take ("1c", answered "1g"). The stand-in lays its phom down ("1i") after its third
 * throw; the player's fourth throw opens its lay-down ("1d", answered "1i" with the cards as one phom, the fourth card
 * offered to send where the player still holds it) and its send ("1e", answered "1j"). Then "1k" gives each seat's
 * place (fewer points left wins; no phom laid down is "mom") and cards left, and "1l" restarts.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.cards.Card;
import game.client.phom.card.CardRank;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PhomRound extends CardRound {

    private List<Card> hand = new ArrayList<>();

    private List<Card> botHand = new ArrayList<>();

    private List<Card> stock = new ArrayList<>();

    private List<Card> botPhom = new ArrayList<>();

    /** The fourth card of the stand-in's phom, dealt to the player. */
    private Card fourth;

    /** The stand-in player's last throw, which the player may take. */
    private Card thrown;

    private List<Card> laid = new ArrayList<>();

    private int throwsMade;

    private int botThrows;

    /** The player's lay-down and then its send are awaited. */
    private boolean laying;

    private boolean sending;

    PhomRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId, ServerCommand.PH_RESTART);
    }

    /** The waiting table with the stand-in player ready. */
    @Override
    Object[] state() {
        return ready(super.state(), "ids", botId);
    }

    @Override
    void deal(List<Card> deck) throws IOException {
        List<Card> phom = ofRank(deck, deck.get(0));
        deck.removeAll(phom);
        List<Card> pair = ofRank(deck, deck.get(0));
        deck.removeAll(pair);
        botPhom = new ArrayList<>(phom.subList(0, 3));
        fourth = phom.get(3);
        List<Card> mine = new ArrayList<>(List.of(fourth, pair.get(0), pair.get(1)));
        mine.addAll(deck.subList(0, 7));
        hand = sorted(mine);
        List<Card> bots = new ArrayList<>(botPhom);
        bots.addAll(deck.subList(7, 13));
        botHand = sorted(bots);
        stock = new ArrayList<>(List.of(pair.get(2), pair.get(3)));
        stock.addAll(deck.subList(13, deck.size()));
        laid = new ArrayList<>();
        throwsMade = 0;
        botThrows = 0;
        laying = false;
        sending = false;
        send(ServerCommand.PH_DEAL_CARDS, "m", GameServer.with(GameServer.with(new game.client.net.profile.Session(), "token", text(hand)),
                "expiry", link.userId));
    }

    @Override
    boolean move(String command, ISFSObject params) throws IOException {
        if (ClientCommand.PHOM_THROW_CARD_CMD.getCode().equals(command)) {
            Card card = decode(params.getUtfString("c")).get(0);
            hand.remove(card);
            throwsMade++;
            laying = throwsMade == 4;
            // the fourth throw opens the player's lay-down; otherwise the stand-in player draws
            send(ServerCommand.PH_THROW_CARD, "m", thrown(link.userId, card, laying ? null : botId, laying));
            if (!laying) {
                later(TURN_MILLIS, this::botDraw);
            }
            return true;
        }
        if (ClientCommand.PHOM_PICK_CARD_CMD.getCode().equals(command)) {
            Card card = stock.remove(0);
            hand.add(card);
            thrown = null;
            send(ServerCommand.PH_PICK_CARD, "m", GameServer.with(GameServer.with(new game.client.net.profile.Badge(), "tier", link.userId),
                    "caption", text(List.of(card))));
            return true;
        }
        if (ClientCommand.PHOM_TAKE_CARD_CMD.getCode().equals(command) && thrown != null) {
            hand.add(thrown);
            send(ServerCommand.PH_TAKE_CARD, "m", GameServer.with(GameServer.with(GameServer.with(new game.client.net.profile.Profile(),
                    "power", link.userId), "title", text(List.of(thrown))), "rank", stock.size()));
            thrown = null;
            return true;
        }
        if (ClientCommand.PHOM_REVEAL_PHOM_CMD.getCode().equals(command) && laying) {
            laying = false;
            laid = decode(params.getUtfString("c"));
            hand.removeAll(laid);
            sending = hand.contains(fourth);
            Object reveal = GameServer.with(new game.client.net.profile.Match(), "round", link.userId);
            if (!laid.isEmpty()) {
                GameServer.set(reveal, "players", new ArrayList<>(List.of(phom(laid))));
            }
            if (sending) {
                // the fourth card of the stand-in's phom can be sent
                GameServer.set(reveal, "finished", true);
                GameServer.set(reveal, "summary", text(List.of(fourth)));
            }
            send(ServerCommand.PH_REVEAL_PHOMS, "m", reveal);
            if (!sending) {
                finish();
            }
            return true;
        }
        if (ClientCommand.PHOM_SEND_CARDS_CMD.getCode().equals(command) && sending) {
            sending = false;
            List<Card> sent = decode(params.getUtfString("c"));
            hand.removeAll(sent);
            Object cards = new game.client.net.profile.RegionList();
            if (!sent.isEmpty()) {
                Object hands = GameServer.with(GameServer.with(GameServer.with(new game.client.net.profile.Hand(), "label", text(sent)),
                        "width", botId), "height", 1);
                GameServer.set(cards, "version", link.userId);
                GameServer.set(cards, "entries", new ArrayList<>(List.of(hands)));
            }
            send(ServerCommand.PH_SEND_CARDS, "m", cards);
            finish();
            return true;
        }
        return false;
    }

    /** The stand-in player draws (its card hidden from the player), then throws the card drawn. */
    private void botDraw() throws IOException {
        if (!playing) {
            return;
        }
        send(ServerCommand.PH_PICK_CARD, "m", GameServer.with(new game.client.net.profile.Badge(), "tier", botId));
        Card card = stock.remove(0);
        later(TURN_MILLIS, () -> {
            if (!playing) {
                return;
            }
            botThrows++;
            thrown = card;
            // after its third throw the stand-in lays its phom down, and the player draws
            send(ServerCommand.PH_THROW_CARD, "m", thrown(botId, card, botThrows == 3 ? null : link.userId, botThrows == 3));
            if (botThrows == 3) {
                botHand.removeAll(botPhom);
                send(ServerCommand.PH_REVEAL_PHOMS, "m", GameServer.with(GameServer.with(GameServer.with(new game.client.net.profile.Match(),
                        "round", botId), "players", new ArrayList<>(List.of(phom(botPhom)))), "duration", link.userId));
            }
        });
    }

    /** Each seat's place and cards left: fewer points wins, no phom laid down is "mom"; then the balances. */
    private void finish() throws IOException {
        boolean won = points(hand) <= points(botHand);
        CardRank loser = laid.isEmpty() ? CardRank.MOM : CardRank.BET;
        end(won, ServerCommand.PH_FINISHED, GameServer.with(new game.client.net.profile.Roster(), "members", new ArrayList<>(List.of(
                place(link.userId, hand, won ? CardRank.NHAT : loser), place(botId, botHand, won ? CardRank.BET : CardRank.NHAT)))));
    }

    private static Object place(int userId, List<Card> cards, CardRank rank) {
        return GameServer.with(GameServer.with(GameServer.with(new game.client.net.profile.Seat(), "groupId", userId),
                "title", text(cards)), "capacity", rank.getValue());
    }

    /** One phom laid down, as the first of the seat's rows. */
    private static Object phom(List<Card> cards) {
        return GameServer.with(GameServer.with(new game.client.net.profile.Tag(), "tagId", 1), "label", text(cards));
    }

    /** A throw; the lay-down flag opens the thrower's lay-down, and the next seat (if any) draws. */
    private static Object thrown(int userId, Card card, Integer next, boolean layDown) {
        Object thrown = GameServer.with(GameServer.with(GameServer.with(new game.client.net.profile.ThrownCard(), "level", userId),
                "username", text(List.of(card))), "balance", next);
        return layDown ? GameServer.with(thrown, "active", true) : thrown;
    }

    private static List<Card> ofRank(List<Card> deck, Card card) {
        List<Card> same = new ArrayList<>();
        for (Card other : deck) {
            if (other.getRank() == card.getRank()) {
                same.add(other);
            }
        }
        return same;
    }

    /** A hand's points: ace 1 up to king 13. */
    private static int points(List<Card> cards) {
        int points = 0;
        for (Card card : cards) {
            points += card.getRank().ordinal() + 1;
        }
        return points;
    }
}
