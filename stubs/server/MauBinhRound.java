/*
 * Part of the game-server stand-in (not a rebuilt server, no game rules): a Mau Binh (game 11) table's round.
 * Seats here are seat numbers (the player 1, the stand-in player 2), as Mau Binh's decoder reads
 * them; hands and balances go by user id. The table state names the owner's seat; at the player's
 * own table the stand-in player sits ready ("ry" with its seat, again after each restart). The
 * owner starts: the player with its start ("st"), the stand-in player once the player is ready. A
 * start is answered with the start countdown ("3n"), then the deal ("6a": the player's thirteen
 * cards); an unready during the countdown cancels it ("3m"). The stand-in player keeps its cards
 * as dealt and is done ("6c" with its seat) a few seconds after the deal. The player's done ("6a",
 * the cards in their rows: five, five, three), undo ("6b") and special hand ("6c") come back as done
 * ("6c") and undone ("6b") with the player's seat. A few seconds after the player is done, the hands are
 * compared row by row, the higher sum of card ranks winning the row (a special hand wins three
 * rows' worth outright): the result ("6d"), after its settling the end ("6e") and "$" with the
 * balances, and after a pause the restart ("6f") seats both for the next round.
 */
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.ClientCommand;
import game.client.ServerCommand;
import game.client.maubinh.protocol.MauBinhChiOutcome;
import game.client.maubinh.protocol.MauBinhChiUser;
import game.client.maubinh.protocol.MauBinhPlayer;
import game.client.maubinh.protocol.MauBinhResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class MauBinhRound extends TableRound {

    private static final int SEAT = 1;

    /** The player's cards (as last arranged) and the stand-in player's, or null between rounds. */
    private String hand;
    private String botHand;

    /** Whether the player is done and with a special hand; each done is counted for the timed compare. */
    private boolean done;
    private boolean special;
    private int dones;

    MauBinhRound(GameServer.Link link, int game, int roomId, int stake, int botId) {
        super(link, game, roomId, stake, botId);
    }

    @Override
    Object[] state() {
        Object[] state = super.state();
        // Mau Binh names its owner by seat number
        GameServer.set(GameServer.get(state[1], "roomData"), "altitude", owner ? SEAT : BOT_SEAT);
        later(0, this::botReady);
        return state;
    }

    /** At the player's table the stand-in player, a guest, readies. */
    private void botReady() throws IOException {
        if (owner) {
            send(ServerCommand.USER_READY, "m", wrap(seat(BOT_SEAT, botId, botName, botGold)));
        }
    }

    @Override
    boolean command(String command, ISFSObject params) throws IOException {
        boolean served = super.command(command, params);
        if (starts(command) || served) {
            return true;
        } else if (ClientCommand.MB_ANNOUNCE.getCode().equals(command) && special) {
            // the seat's done is answered once: the table announces a special hand again on it
            return true;
        } else if ((ClientCommand.MB_DONE.getCode().equals(command) || ClientCommand.MB_ANNOUNCE.getCode().equals(command)) && hand != null) {
            hand = params.getUtfString("");
            special = ClientCommand.MB_ANNOUNCE.getCode().equals(command);
            done = true;
            seat(ServerCommand.MB_DONE, SEAT);
            int compared = ++dones;
            later(5000, () -> {
                if (done && dones == compared) {
                    compare();
                }
            });
        } else if (ClientCommand.MB_UNDONE.getCode().equals(command) && hand != null) {
            done = false;
            seat(ServerCommand.MB_UNDONE, SEAT);
        } else {
            return false;
        }
        return true;
    }

    /** Done and undone carry the seat as one byte. */
    private void seat(ServerCommand command, int seat) throws IOException {
        ISFSObject params = new SFSObject();
        params.putByte("", (byte) seat);
        send(command, params);
    }

    @Override
    boolean playing() {
        return hand != null;
    }

    /** After the start countdown, the deal. */
    @Override
    void begin() throws IOException {
        String deck = deck();
        hand = deck.substring(0, 13);
        botHand = deck.substring(13, 26);
        done = false;
        special = false;
        ISFSObject cards = new SFSObject();
        cards.putUtfString("", hand);
        send(ServerCommand.MB_DEALCARDS, cards);
        // the stand-in player is done with its cards as dealt
        String dealtBot = botHand;
        later(5000, () -> {
            if (hand != null && botHand == dealtBot) {
                seat(ServerCommand.MB_DONE, BOT_SEAT);
            }
        });
        // the arranging time: the table sends the player's rows as they are before it ends
        int dealt = ++dones;
        later(65000, () -> {
            if (hand != null && dones == dealt) {
                compare();
            }
        });
    }

    /** Row by row, the higher rank sum wins the row; the settling, the end, the balances, the restart. */
    private void compare() throws IOException {
        MauBinhResult result = new MauBinhResult();
        List<Object> players = new ArrayList<>();
        players.add(GameServer.with(GameServer.with(new MauBinhPlayer(), "position", link.userId), "onHandCards", hand));
        players.add(GameServer.with(GameServer.with(new MauBinhPlayer(), "position", botId), "onHandCards", botHand));
        GameServer.set(result, "players", players);
        int won = 0;
        if (special) {
            won = 3;
            List<Object> specials = new ArrayList<>();
            specials.add(GameServer.with(GameServer.with(new MauBinhChiUser(), "position", SEAT), "chiCount", won));
            specials.add(GameServer.with(GameServer.with(new MauBinhChiUser(), "position", BOT_SEAT), "chiCount", -won));
            GameServer.set(result, "maubinh", specials);
        } else {
            int[][] rows = {{0, 5}, {5, 10}, {10, 13}};
            for (int row = 0; row < rows.length; row++) {
                int sum = rankSum(hand.substring(rows[row][0], rows[row][1]));
                int botSum = rankSum(botHand.substring(rows[row][0], rows[row][1]));
                List<Object> outcome = new ArrayList<>();
                if (sum != botSum) {
                    won += sum > botSum ? 1 : -1;
                    outcome.add(GameServer.with(GameServer.with(GameServer.with(new MauBinhChiOutcome(), "winnerPosition",
                            sum > botSum ? SEAT : BOT_SEAT), "loserPosition", sum > botSum ? BOT_SEAT : SEAT), "chiCount", 1));
                }
                GameServer.set(result, "chi" + (row + 1), outcome);
            }
        }
        hand = null;
        send(ServerCommand.MB_RESULT, "", result);
        long gold = (long) won * stake;
        // the end once the rows have been settled on the table, then the next round
        later(12000, () -> {
            link.extensionResponse(ServerCommand.MB_END, "", new byte[0]);
            pay(gold);
            later(RESTART_MILLIS, () -> {
                send(ServerCommand.MB_RESTART, "m", GameServer.with(new game.client.protocol.world.PlayerPayload(), "players", seats()));
                botReady();
            });
        });
    }

    /** The cards' ranks added up, ace high. */
    private static int rankSum(String cards) {
        int sum = 0;
        for (char card : cards.toCharArray()) {
            int rank = CARDS.indexOf(card) % 13;
            sum += rank == 0 ? 13 : rank;
        }
        return sum;
    }
}
